package com.jp.adblock.obfuscated;

/** Read beside a typed-url load; the load takes no mode from it. */
public final class UrlLoadState {
    public static final int mode = 0;

    private UrlLoadState() {
    }
}
