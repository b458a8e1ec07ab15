package com.jp.adblock.obfuscated;

/**
 * Companion of MenuAction (MenuAction.lookup). Its lookup by key is inlined at the call site
 * (ToolbarGestures.parseGestures reads MenuAction.byKey), so it has no members.
 */
public final class ActionLookup {
}
