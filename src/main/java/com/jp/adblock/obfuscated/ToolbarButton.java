package com.jp.adblock.obfuscated;

import com.oh.brop.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The toolbar buttons that take gestures. The ordinals are read by the gesture switches in
 * ToolbarGestures (defaults and long press), so the order of the constants matters. key is the
 * button part of a stored gesture key ("button.position").
 */
public enum ToolbarButton {
    ADDRESS("address", R.string.toolbar_button_address, R.drawable.ic_search_black_24dp,
            R.string.toolbar_button_address_description),
    TABS("tabs", R.string.toolbar_button_tabs, R.drawable.ic_tab_group,
            R.string.toolbar_button_tabs_description),
    MENU("menu", R.string.toolbar_button_menu, R.drawable.ic_action_menu,
            R.string.toolbar_button_menu_description),
    HAND("hand", R.string.toolbar_button_hand, R.drawable.ic_gesture,
            R.string.toolbar_button_hand_description),
    // Its key matches the "home" value of the extra toolbar button preference.
    HOME("home", R.string.toolbar_button_home, R.drawable.ic_home_black_24dp,
            R.string.toolbar_button_home_description);

    public static final EnumEntries<ToolbarButton> entries = EnumEntriesKt.enumEntries(values());

    public final String key;
    public final int labelRes;
    public final int iconRes;
    public final int descriptionRes;

    ToolbarButton(String key, int labelRes, int iconRes, int descriptionRes) {
        this.key = key;
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.descriptionRes = descriptionRes;
    }
}
