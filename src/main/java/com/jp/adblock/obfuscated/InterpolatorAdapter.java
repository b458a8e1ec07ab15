/*
 * Picks an insets animation by platform level. On API 30 and above it wraps
 * InsetsAnimationCompat.createAnimation in q72; below that it uses LegacyInsetsAnimation with the
 * same arguments.
 */
package com.jp.adblock.obfuscated;

import android.os.Build;
import android.view.animation.Interpolator;

public final class InterpolatorAdapter {
    public InsetsAnimationImpl delegate;

    public InterpolatorAdapter(int type, Interpolator interpolator, long duration) {
        if (Build.VERSION.SDK_INT >= 30) {
            delegate = new q72(InsetsAnimationCompat.createAnimation(type, interpolator, duration));
        } else {
            delegate = new LegacyInsetsAnimation(type, interpolator, duration);
        }
    }

}
