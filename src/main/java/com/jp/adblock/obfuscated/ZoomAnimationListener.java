package com.jp.adblock.obfuscated;

import android.animation.ValueAnimator;

/**
 * Steps a double-tap zoom animation: each animated zoom value is applied around the tap point,
 * which stays where it is on screen.
 */
public final class ZoomAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ZoomScrollView view;
    public final float focusX;
    public final float focusY;

    public ZoomAnimationListener(ZoomScrollView view, float focusX, float focusY) {
        this.view = view;
        this.focusX = focusX;
        this.focusY = focusY;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float zoom = (Float) animation.getAnimatedValue();
        this.view.zoomAt(zoom, this.focusX, this.focusY);
    }
}
