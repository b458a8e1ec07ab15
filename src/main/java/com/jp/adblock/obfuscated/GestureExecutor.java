package com.jp.adblock.obfuscated;

/** Runs the action resolved for a gesture at a position (null position: a plain tap). */
public interface GestureExecutor {
    void execute(GestureTarget target, ToolbarPosition position);
}
