package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

/**
 * The quick guide's pages: the address, tabs and menu buttons and the extra button, in toolbar
 * order. Each page has a row per gesture position describing its default action; rows are lit
 * for an equal share of a cycle of SECONDS_PER_ROW per row.
 */
public final class GuidePageList extends ArrayList<GuidePage> {
    public static final double SECONDS_PER_ROW = 2.0;

    public GuidePageList() {
        ToolbarButton[] buttons = {ToolbarButton.ADDRESS, ToolbarButton.TABS, ToolbarButton.MENU,
                ToolbarGestures.getExtraButton()};
        for (ToolbarButton button : buttons) {
            add(buildPage(button));
        }
    }

    public static GuidePage buildPage(ToolbarButton button) {
        List positions = ToolbarPosition.entries;
        ArrayList rows = new ArrayList();
        ArrayList windows = new ArrayList();
        int count = positions.size();
        for (int i = 0; i < count; i++) {
            ToolbarPosition position = (ToolbarPosition) positions.get(i);
            MenuAction action = ToolbarGestures.getDefaultGesture(button, position, false);
            rows.add(new GuideRow(Collections.singletonList(position), position.labelRes, action.labelRes));
            // Row i is lit from i/count to (i+1)/count of the cycle, in percent.
            windows.add(new Pair(100.0 * i / count, 100.0 * (i + 1) / count));
        }
        RowTimings timings = new RowTimings(SECONDS_PER_ROW * Math.max(count, 1), windows);
        return new GuidePage(button, button.labelRes, rows, "quick_guide/" + button.key + ".svg", timings);
    }
}
