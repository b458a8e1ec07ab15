/*
 * Corner size equal to another corner size plus a fixed offset, never below zero. The constructor
 * flattens chains of offsets, so equals and hashCode work on the innermost wrapped size and the
 * summed offset.
 */
package com.jp.adblock.obfuscated;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetCornerSize implements CornerDimension {
	public final float offset;
	public final CornerDimension wrapped;

	public OffsetCornerSize(float offset, CornerDimension source) {
		// Fold nested offsets into a single one
		while (source instanceof OffsetCornerSize) {
			// Example: offset 2 over OffsetCornerSize(3, base) becomes one wrapper of base with
			// offset 5.
			offset += ((OffsetCornerSize) source).offset;
			source = ((OffsetCornerSize) source).wrapped;
		}
		this.wrapped = source;
		this.offset = offset;
	}

	@Override
	public final float resolve(RectF rectF) {
		// Clamped at zero: a base of 4 with offset -6 resolves to 0, not -2.
		return Math.max(0.0f, this.wrapped.resolve(rectF) + this.offset);
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof OffsetCornerSize)) {
			return false;
		}
		OffsetCornerSize offsetCornerSize = (OffsetCornerSize) obj;
		if (!this.wrapped.equals(offsetCornerSize.wrapped) || this.offset != offsetCornerSize.offset) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[]{this.wrapped, Float.valueOf(this.offset)});
	}
}
