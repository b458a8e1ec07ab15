/*
 * Animation that linearly fades the spinner drawable held in a target's B field between two alpha
 * values.
 */
package com.jp.adblock.obfuscated;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FadeAnimation extends Animation {
    public final int fromAlpha;
    public final zs1 target;
    public final int toAlpha;

    public FadeAnimation(zs1 swipeRefreshLayout, int i, int i2) {
        this.target = swipeRefreshLayout;
        this.fromAlpha = i;
        this.toAlpha = i2;
    }

    @Override
    public final void applyTransformation(float f2, Transformation transformation) {
        CircularSpinnerDrawable circularSpinnerDrawable = this.target.B;
        int i2 = this.fromAlpha;
        // Alpha is from + (to - from) * t, truncated; fading 0 to 255 gives 127 at t = 0.5.
        circularSpinnerDrawable.setAlpha((int) (((this.toAlpha - i2) * f2) + i2));
    }
}
