/*
 * On each animation frame, reads the animator's current value and calls update with it and the
 * normalizedY fixed at construction.
 */
package com.jp.adblock.obfuscated;

import android.animation.ValueAnimator;

/**
 * Forwards each animated value to a {@link BaseAnimator}.
 */
public final class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseAnimator baseAnimator;
    public final float normalizedY;

    public ValueUpdateListener(BaseAnimator baseAnimator, float normalizedY) {
        this.baseAnimator = baseAnimator;
        this.normalizedY = normalizedY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a float animator; any other value type throws ClassCastException.
        float value = (Float) animation.getAnimatedValue();
        BaseAnimator baseAnimator = this.baseAnimator;
        float f = this.normalizedY;

        baseAnimator.update(value, f);
    }
}
