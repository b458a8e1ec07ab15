/*
 * Margin layout parameters that carry two extra ints, flags and order, for a view group's
 * children. The constructors follow those of MarginLayoutParams, and no constructor sets order.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedMarginParams extends ViewGroup.MarginLayoutParams {
    public int flags = 0;
    public int order;

    public ExtendedMarginParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedMarginParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    /**
     * The arguments are width and height, as the superclass takes them.
     */
    public ExtendedMarginParams(int i, int i2) {
        super(i, i2);
    }

    /**
     * Margins are copied by the superclass and flags by hand; order keeps its default of 0.
     */
    public ExtendedMarginParams(ExtendedMarginParams extendedMarginParams) {
        super((ViewGroup.MarginLayoutParams) extendedMarginParams);
        this.flags = extendedMarginParams.flags;
    }
}
