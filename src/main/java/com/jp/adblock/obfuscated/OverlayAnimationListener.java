package com.jp.adblock.obfuscated;

import android.view.animation.Animation;

/**
 * Ends an overlay panel's show animation: the panel's ready callback (for example one that brings
 * up the keyboard for its input field) runs once the content is in place.
 */
public final class OverlayAnimationListener implements Animation.AnimationListener {
    public final OverlayPanel panel;
    public final Animation animation;

    public OverlayAnimationListener(OverlayPanel panel, Animation animation) {
        this.panel = panel;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.animation.setAnimationListener(null);
        OverlayPanel panel = this.panel;
        // A panel dismissed while it was still animating in is not reported as ready.
        if (panel.dismissed) {
            return;
        }
        DialogCallback callback = panel.inputHandler;
        if (callback != null) {
            callback.onDialogReady(panel);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
