package com.jp.adblock.obfuscated;

import com.oh.brop.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The gestures a toolbar button takes. The ordinals are read by the default-gesture switches in
 * ToolbarGestures, so the order matters. key is the position part of a stored gesture key
 * ("button.position").
 */
public enum ToolbarPosition {
    SWIPE_LEFT("swipe_left", R.string.gesture_position_swipe_left),
    SWIPE_RIGHT("swipe_right", R.string.gesture_position_swipe_right),
    SWIPE_UP("swipe_up", R.string.gesture_position_swipe_up),
    SWIPE_DOWN("swipe_down", R.string.gesture_position_swipe_down),
    DOUBLE_TAP("double_tap", R.string.gesture_position_double_tap),
    LONG_PRESS("long_press", R.string.gesture_position_long_press);

    public static final EnumEntries<ToolbarPosition> entries = EnumEntriesKt.enumEntries(values());

    public final String key;
    public final int labelRes;

    ToolbarPosition(String key, int labelRes) {
        this.key = key;
        this.labelRes = labelRes;
    }
}
