/*
 * Immutable four-sided insets with per-side union and intersection, plus conversion to and from
 * android.graphics.Insets. The methods union, intersection and fromInsets all build their result
 * through of, which returns the shared EMPTY instance for all-zero values.
 */
package com.jp.adblock.obfuscated;

import android.graphics.Insets;

/**
 * Rectangle insets that convert to and from {@link Insets}.
 */
public final class EdgeInsets {
	/**
	 * The public constructor can still create other all-zero instances, so compare insets with
	 * equals rather than by reference.
	 */
	public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);
	public final int left, top, right, bottom;

	public EdgeInsets(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	
	/**
	 * Takes the larger value on each side; for example, (1,5,0,2) and (3,2,0,0) give (3,5,0,2).
	 */
	public static EdgeInsets union(EdgeInsets insets1, EdgeInsets insets2) {
		return EdgeInsets.of(
			Math.max(insets1.left, insets2.left),
			Math.max(insets1.top, insets2.top),
			Math.max(insets1.right, insets2.right),
			Math.max(insets1.bottom, insets2.bottom)
		);
	}
	
	/**
	 * Takes the smaller value on each side; the same inputs, (1,5,0,2) and (3,2,0,0), give
	 * (1,2,0,0).
	 */
	public static EdgeInsets intersection(EdgeInsets insets1, EdgeInsets insets2) {
		return EdgeInsets.of(
			Math.min(insets1.left, insets2.left),
			Math.min(insets1.top, insets2.top),
			Math.min(insets1.right, insets2.right),
			Math.min(insets1.bottom, insets2.bottom)
		);
	}
	
	public static EdgeInsets of(int left, int top, int right, int bottom) {
		if (left == 0 && top == 0 && right == 0 && bottom == 0) {
			return EMPTY;
		} else {
			return new EdgeInsets(left, top, right, bottom);
		}
	}
	
	public static EdgeInsets fromInsets(Insets insets) {
		return EdgeInsets.of(insets.left, insets.top, insets.right, insets.bottom);
	}
	
	public Insets toInsets() {
		return Insets.of(left, top, right, bottom);
	}

	@Override
	public boolean equals(Object obj) {
	    if (this == obj)
	        return true;
	    if (obj == null || getClass() != obj.getClass())
	        return false;
	    
	    EdgeInsets other = (EdgeInsets) obj;
	    return bottom == other.bottom 
    		&& left == other.left 
    		&& right == other.right 
    		&& top == other.top;
	}
	
	@Override
	public int hashCode() {
		// Combines the four sides with a 31 multiplier, using the same fields equals compares, so
		// equal insets always hash alike.
		int result = left;
		result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
	}

	@Override
	public String toString() {
		return "Insets{" +
			"left=" + left +
			", top=" + top +
			", right=" + right +
			", bottom=" + bottom +
			'}';
	}
}
