package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * One row of a quick guide page: the gestures it explains, its label and its description.
 */
public final class GuideRow {
    public final List<ToolbarPosition> gestures;
    public final int labelRes;
    public final int descriptionRes;

    public GuideRow(List<ToolbarPosition> gestures, int labelRes, int descriptionRes) {
        gestures.getClass();
        this.gestures = gestures;
        this.labelRes = labelRes;
        this.descriptionRes = descriptionRes;
    }

    @Override
    public final String toString() {
        return "GuideRow(gestures=" + gestures + ", labelRes=" + labelRes + ", descriptionRes=" + descriptionRes + ")";
    }
}
