package com.jp.adblock.obfuscated;

public enum CloseMode {

    KEEP,
    CLOSE_UNUSED,
    CLOSE_ALL;

    public static final ResponseCallback helper = new ResponseCallback(18);
}
