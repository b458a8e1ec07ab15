package com.jp.adblock.obfuscated;

/** Sides a compact bottom bar can sit on. */
public final class BarPosition {
    /** The side used when none was chosen; MyPrefMgr.getBottomBarPosition falls back to it too. */
    public static final String defaultValue = "end";

    private BarPosition() {
    }
}
