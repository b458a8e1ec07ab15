package com.jp.adblock.obfuscated;

/** Tells which action a gesture at a position runs on the target; MenuAction.NONE for none. */
public interface GestureResolver {
    MenuAction resolve(GestureTarget target, ToolbarPosition position);
}
