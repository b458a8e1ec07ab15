/*
 * Carries per-child position, weight, gravity and autoHide on top of margins. Every constructor
 * only forwards to MarginLayoutParams, so these extra fields start at Java defaults: 0, 0f, 0 and
 * false.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * MarginLayoutParams with added position, weight, gravity and autoHide values.
 */
public final class WeightedLayoutParams extends ViewGroup.MarginLayoutParams {
	public int position;
	public float weight;
	public int gravity;
	public boolean autoHide;

	public WeightedLayoutParams(int w, int h) {
		super(w, h);
	}

	public WeightedLayoutParams(Context c, AttributeSet a) {
		super(c, a);
	}

	/**
	 * Copying from other params carries over size, and margins in the MarginLayoutParams variant,
	 * but never the added fields.
	 */
	public WeightedLayoutParams(ViewGroup.LayoutParams lp) {
		super(lp);
	}

	public WeightedLayoutParams(ViewGroup.MarginLayoutParams source) {
		super(source);
	}
}
