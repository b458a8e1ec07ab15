package com.jp.adblock.obfuscated;

import android.content.res.Resources;

/** Facts about the device's screen. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** True on tablet-sized screens: the smallest width is at least 600 dp. */
    public static boolean isLargeScreen() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
