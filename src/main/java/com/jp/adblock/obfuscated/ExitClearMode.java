package com.jp.adblock.obfuscated;

/** Which downloads are cleared from the list when the app exits, in the order of the choices. */
public enum ExitClearMode {
    KEEP,
    CLEAR_COMPLETED,
    CLEAR_ALL
}
