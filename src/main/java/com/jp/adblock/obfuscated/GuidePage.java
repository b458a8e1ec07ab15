package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * One page of the quick guide: the toolbar button it explains, its title, one row per gesture
 * position, the illustration asset and the timing that lights the rows in turn.
 */
public final class GuidePage {
    public final ToolbarButton gestureSettings;
    public final int titleRes;
    /** GuideRow items. */
    public final List rows;
    public final String assetPath;
    public final RowTimings timings;

    public GuidePage(ToolbarButton gestureSettings, int titleRes, List rows, String assetPath, RowTimings timings) {
        this.gestureSettings = gestureSettings;
        this.titleRes = titleRes;
        this.rows = rows;
        this.assetPath = assetPath;
        this.timings = timings;
    }
}
