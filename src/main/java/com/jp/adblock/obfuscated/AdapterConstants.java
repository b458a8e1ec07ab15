package com.jp.adblock.obfuscated;

/**
 * Constants read where closed tabs are offered for undo. The readers only touch them; no value is
 * used.
 */
public final class AdapterConstants {
    public static final int UNDO_ACTIVITY_ID = 0;
    public static final int defaultValue = 0;
    public static final int defaultStatus = 0;

    private AdapterConstants() {
    }
}
