package com.jp.adblock.obfuscated;

import com.oh.bro.activity.MainActivity;

/**
 * dp conversion and the quick guide that is currently open.
 */
public final class DimensUtils {

    /**
     * The open quick guide, or null. Set when a guide is shown; QuickGuideDialog.release clears
     * it, and failure handlers clear it when closing a broken guide fails.
     */
    public static QuickGuideDialog activeQuickGuide;

    private DimensUtils() {
    }

    public static int dpToPx(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    public static int toPixels(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    /**
     * Opens the quick guide on startPage (clamped to the page range) and registers it as the open
     * guide, so no second one is started while it shows.
     */
    public static void showQuickGuide(MainActivity activity, int startPage) {
        QuickGuideDialog guide = new QuickGuideDialog(activity, new GuidePageList());
        activeQuickGuide = guide;
        guide.show2(startPage);
    }
}
