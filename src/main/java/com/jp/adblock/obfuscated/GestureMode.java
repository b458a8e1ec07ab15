package com.jp.adblock.obfuscated;

/**
 * Which toolbar gestures apply (ToolbarGestures.setMode): DEFAULT drops the stored custom gestures
 * so every button has its built-in ones; CUSTOM uses the stored gestures, seeded on first use.
 */
public enum GestureMode {
    DEFAULT,
    CUSTOM
}
