/*
 * A CornerSize whose value is one fixed float that ignores the bounds, with equality, hashing and
 * text all based on that float.
 */
package com.jp.adblock.obfuscated;

import android.graphics.RectF;

import com.google.android.material.shape.CornerSize;

import java.util.Arrays;

/** A corner size with a fixed pixel value. */
public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float getCornerSize(RectF bounds) {
        return size;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FixedCornerSize)) {
            return false;
        }
        FixedCornerSize that = (FixedCornerSize) o;
        // Uses primitive float ==, so a NaN size never equals another, and 0f equals -0f.
        return this.size == that.size;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {Float.valueOf(size)});
    }

    @Override
    public final String toString() {
        // A size of 8 gives "8.0px".
        return size + "px";
    }
}
