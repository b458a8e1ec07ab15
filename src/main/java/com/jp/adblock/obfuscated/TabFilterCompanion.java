package com.jp.adblock.obfuscated;

/**
 * The companion object of PathUtils. Its functions are static on PathUtils; the callers only read
 * the instance (PathUtils.companion) before calling them.
 */
public final class TabFilterCompanion {
    public static final TabFilterCompanion INSTANCE = new TabFilterCompanion();

    private TabFilterCompanion() {
    }

    @Override
    public final String toString() {
        return "PathUtils.Companion";
    }
}
