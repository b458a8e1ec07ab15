package com.jp.adblock.obfuscated;

import android.view.animation.Animation;

/**
 * Ends an overlay panel's hide animation: the panel is taken off the screen on the next pass of
 * the root's queue, and its dismiss listener is told when the user closed it.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final OverlayPanel panel;
    public final boolean userTriggered;

    public AnimationEndListener(OverlayPanel panel, boolean userTriggered) {
        this.panel = panel;
        this.userTriggered = userTriggered;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        panel.activity.rootContainer.post(new DispatchRunnable(17, this));
        BackPressListener listener = panel.overlayHelper;
        if (userTriggered && listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
