package com.jp.adblock.obfuscated;

/**
 * Companion of MenuAction (MenuAction.lookup): finds an action by the key it is stored under in
 * the toolbar gesture preference.
 */
public final class ActionLookup {
    /** The action stored under key, or null when no action has that key. */
    public MenuAction fromKey(String key) {
        return (MenuAction) MenuAction.byKey.get(key);
    }
}
