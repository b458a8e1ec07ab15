/*
 * Wraps EdgeEffect calls that only newer Android versions provide, falling back to the older
 * constructor or onPull whenever the newer call throws.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public abstract class kx {

    public static EdgeEffect create(Context context, AttributeSet attrs) {
		try {
			return new EdgeEffect(context, attrs);
		} catch (Throwable t) {
			return new EdgeEffect(context);
		}
	}

    public static float getDistanceSafe(EdgeEffect effect) {
		try {
			return effect.getDistance();
		} catch (Throwable t) {
			// 0 is reported as the current stretch when getDistance cannot be called.
			return 0;
		}
	}

    public static float onPullSafe(EdgeEffect effect, float deltaDistance, float displacement) {
		try {
			return effect.onPullDistance(deltaDistance, displacement);
		} catch (Throwable t) {
            effect.onPull(deltaDistance, displacement);
			// onPull returns nothing, so 0 is reported as the consumed distance.
			return 0;
		}
	}
}
