/*
 * Hide animation for an extended floating action button. Field T on the button holds the animation
 * state: it is 1 while this hide runs and reset to 0 when the animation ends. The tracker's
 * currentAnimator holds the animation now running, so starting a new one cancels the old one. A
 * cancelled run leaves the button's visibility alone; a completed one sets it to GONE.
 */
package com.jp.adblock.obfuscated;

import android.animation.Animator;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.oh.brop.R;

public final class ExtendedFabHideMotion extends BaseFabMotion {
    public boolean hiddenByUser;
    public final ExtendedFloatingActionButton button;

    public ExtendedFabHideMotion(ExtendedFloatingActionButton extendedFloatingActionButton, AppCompatHelper bridge) {
        super(extendedFloatingActionButton, bridge);
        this.button = extendedFloatingActionButton;
    }

    @Override
    public final int getMotionSpecResId() {
        return R.animator.mtrl_extended_fab_hide_motion_spec;
    }

    @Override
    public final void onAnimationCancel() {
        super.onAnimationCancel();
        // Marks this run as cancelled, so onAnimationEnd leaves the button visible.
        this.hiddenByUser = true;
    }

    @Override
    public final void onAnimationEnd() {
        AppCompatHelper bridge = this.tracker;
        bridge.currentAnimator = null;
        ExtendedFloatingActionButton extendedFloatingActionButton = this.button;
        extendedFloatingActionButton.T = 0;
        if (!this.hiddenByUser) {
            // 8 is View.GONE.
            extendedFloatingActionButton.setVisibility(8);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        AppCompatHelper bridge = this.tracker;
        Animator animator2 = (Animator) bridge.currentAnimator;
        if (animator2 != null) {
            animator2.cancel();
        }
        bridge.currentAnimator = animator;
        this.hiddenByUser = false;
        ExtendedFloatingActionButton extendedFloatingActionButton = this.button;
        // The button stays VISIBLE (0) while the hide animation plays.
        extendedFloatingActionButton.setVisibility(0);
        extendedFloatingActionButton.T = 1;
    }

    @Override
    public final void performNow() {
        // Hides the button at once without any animation.
        this.button.setVisibility(8);
    }

    @Override
    public final boolean shouldCancel() {
        ExtendedFloatingActionButton extendedFloatingActionButton = this.button;
        int visibility = extendedFloatingActionButton.getVisibility();
        int state = extendedFloatingActionButton.T;
        // Skip when the button is already hiding or hidden.
        return visibility == 0 ? state == 1 : state != 2;
    }
}
