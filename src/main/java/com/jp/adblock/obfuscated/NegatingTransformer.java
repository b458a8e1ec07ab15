/*
 * Corner-size operator for ShapeAppearanceModel that adds the negated offset of an OffsetSource to
 * non-relative corner sizes.
 */
package com.jp.adblock.obfuscated;

import com.google.android.material.shape.AdjustedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class NegatingTransformer implements ShapeAppearanceModel.CornerSizeUnaryOperator {
    public final OffsetSource source;
    public NegatingTransformer(OffsetSource source) {
        this.source = source;
    }

    @Override
    public CornerSize apply(CornerSize item) {
        // Relative sizes pass unchanged; other items get the source's offset negated.
        if (item instanceof RelativeCornerSize) return item;

        // getOffset is read on each apply, so a changed offset affects later calls. An offset of 4
        // wraps the size with an adjustment of -4.
        return new AdjustedCornerSize(-this.source.getOffset(), item);
    }
}
