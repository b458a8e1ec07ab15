package com.jp.adblock.obfuscated;

/**
 * The four swipe directions a toolbar button reacts to. ToolbarActionMap numbers them by ordinal.
 */
public enum ActionTrigger {
    SWIPE_LEFT,
    SWIPE_RIGHT,
    SWIPE_UP,
    SWIPE_DOWN
}
