package com.jp.adblock.obfuscated;

import com.oh.brop.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The pens of the page image editor, in toolbar order: colour (the highlighter's is
 * translucent), label and stroke width in dp.
 */
public enum PenTool {
    RED(0xFFE53935, R.string.page_image_pen_red, 4.0f),
    BLUE(0xFF1E88E5, R.string.page_image_pen_blue, 4.0f),
    BLACK(0xFF212121, R.string.page_image_pen_black, 4.0f),
    HIGHLIGHTER(0x66FFEB3B, R.string.page_image_highlighter, 18.0f);

    public static final EnumEntries<PenTool> entries = EnumEntriesKt.enumEntries(values());

    public final int color;
    public final int labelRes;
    public final float widthDp;

    PenTool(int color, int labelRes, float widthDp) {
        this.color = color;
        this.labelRes = labelRes;
        this.widthDp = widthDp;
    }
}
