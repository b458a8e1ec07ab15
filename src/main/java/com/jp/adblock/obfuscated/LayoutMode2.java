package com.jp.adblock.obfuscated;

import com.oh.brop.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Display modes of the tab switcher list. The ordinals are read by CoverFlowDragCallback's
 * movement flags (0 horizontal carousel, 1 grid, 2 vertical list, 3 small icon grid), so the order
 * of the constants matters. key is the stored tab style preference value. The "list" resources
 * name the menu option acting on the tabs before an item, the "grid" ones the option acting on the
 * tabs after it; a carousel runs left to right, the other modes top to bottom.
 */
public enum LayoutMode2 {
    COVER_FLOW("cover_flow", R.drawable.ic_arrow_back_black_24dp, R.string.tabs_close_left,
            R.drawable.ic_arrow_forward_black_24dp, R.string.tabs_close_right),
    GRID("grid", R.drawable.ic_keyboard_arrow_up_black_24dp, R.string.tabs_close_above,
            R.drawable.ic_keyboard_arrow_down_black_24dp, R.string.tabs_close_below),
    LIST("list", R.drawable.ic_keyboard_arrow_up_black_24dp, R.string.tabs_close_above,
            R.drawable.ic_keyboard_arrow_down_black_24dp, R.string.tabs_close_below),
    ICON("icon", R.drawable.ic_keyboard_arrow_up_black_24dp, R.string.tabs_close_above,
            R.drawable.ic_keyboard_arrow_down_black_24dp, R.string.tabs_close_below);

    public static final EnumEntries<LayoutMode2> entries = EnumEntriesKt.enumEntries(values());

    public final String key;
    public final int listIconRes;
    public final int listLabelRes;
    public final int gridIconRes;
    public final int gridLabelRes;

    LayoutMode2(String key, int listIconRes, int listLabelRes, int gridIconRes, int gridLabelRes) {
        this.key = key;
        this.listIconRes = listIconRes;
        this.listLabelRes = listLabelRes;
        this.gridIconRes = gridIconRes;
        this.gridLabelRes = gridLabelRes;
    }
}
