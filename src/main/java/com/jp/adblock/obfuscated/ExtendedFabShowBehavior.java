/*
 * Show strategy for an ExtendedFloatingActionButton that keeps the button's animState in step with
 * the animation. On start it cancels any animator still recorded in the shared DelayedTask,
 * records the new one and marks the button visible and showing (2). Cancel or reset clears that
 * record and sets the state to 0.
 */
package com.jp.adblock.obfuscated;

import android.animation.Animator;
import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.oh.brop.R;

public final class ExtendedFabShowBehavior extends FabMotionStrategy {
    public final ExtendedFloatingActionButton extendedFab;

    public ExtendedFabShowBehavior(final ExtendedFloatingActionButton extendedFloatingActionButton, final DelayedTask delayedTask) {
        super(extendedFloatingActionButton, delayedTask);
        this.extendedFab = extendedFloatingActionButton;
    }
    
    @Override
    public final int getMotionSpecResId() {
        return R.animator.mtrl_extended_fab_show_motion_spec;
    }
    
    @Override
    public final void onAnimationCancelReset() {
        // Clearing the record keeps a later start from cancelling a finished animator; state 0
        // makes canShow true only while the button is visible.
        this.animatorTracker.currentAnimator = null;
        this.extendedFab.animState = 0;
    }
    
    @Override
    public final void onAnimationStart(final Animator animator) {
        // Only one animator is tracked at a time: any previous one is cancelled before the new one
        // replaces it.
        final DelayedTask tracker = this.animatorTracker;
        final Animator animator2 = (Animator)tracker.currentAnimator;
        if (animator2 != null) {
            animator2.cancel();
        }
        tracker.currentAnimator = animator;
        final ExtendedFloatingActionButton extendedFab = this.extendedFab;
        extendedFab.setVisibility(0);
        extendedFab.animState = 2;
    }
    
    @Override
    public final void showFab() {
        // Jumps straight to the fully shown look (visible, opaque, unscaled) without animating.
        final View view = this.extendedFab;
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1.0F);
        view.setScaleY(1.0F);
        view.setScaleX(1.0F);
    }

    @Override
    public final boolean canShow() {
        final ViewFloatProperty property = ExtendedFloatingActionButton.m0;
        final ExtendedFloatingActionButton extendedFloatingActionButton = this.extendedFab;
        // Visible and not hiding, or hidden but already showing
        if (extendedFloatingActionButton.getVisibility() == 0) {
            return extendedFloatingActionButton.animState != 1;
        }
        return extendedFloatingActionButton.animState == 2;
    }
}
