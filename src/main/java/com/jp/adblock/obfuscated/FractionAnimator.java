/*
 * Drives an endless 0-to-1 fraction animation for a linear progress indicator set up by
 * LinearProgressSpec. The ObjectAnimator is created on first use and then reused: onResume creates
 * it if needed, resets the items and starts it, onStop creates it if needed, reapplies the
 * duration and resets the items, and onStart cancels it. syncItems writes the first indicator
 * color and half the gap size into every DataEntry held in host.
 */
package com.jp.adblock.obfuscated;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import java.util.ArrayList;

public final class FractionAnimator extends AnimatorDelegate {
    /**
     * ObjectAnimator.ofFloat writes each frame's value through this property.
     */
    public static final AnimationProperty FRACTION_PROPERTY = new AnimationProperty(Float.class, "animationFraction", 15);
    public ObjectAnimator animator;
    public boolean ready;
    public float progress;
    public int nextColorIndex = 1;
    public final LinearProgressSpec config;
    public final EasingCurve pending;

    public FractionAnimator(LinearProgressSpec config) {
        super(3);
        this.config = config;
        this.pending = new EasingCurve(1);
    }

    @Override
    public final void onStart() {
        Animator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public final void onStop() {
        this.createAnimator();
        // Duration is 333 ms times durationScale; for example a scale of 1.5 gives 499.5, which
        // the cast to long truncates to 499 ms.
        this.animator.setDuration((long)(this.config.durationScale * 333.0F));
        this.syncItems();
    }

    @Override
    public final void setCallback(ViewDrawableCallback callback) {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
        this.createAnimator();
        this.syncItems();
        this.animator.start();
    }

    @Override
    public final void onRelease() {
    }

    public final void createAnimator() {
        if (this.animator == null) {
            this.animator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, new float[]{0.0F, 1.0F});
            this.animator.setDuration((long)(this.config.durationScale * 333.0F));
            // A null interpolator makes ValueAnimator run linearly.
            this.animator.setInterpolator(null);
            // -1 is ValueAnimator.INFINITE, so the fraction repeats from 0 to 1 until cancelled.
            this.animator.setRepeatCount(-1);
            this.animator.addListener((Animator.AnimatorListener)(new MultiAnimatorListener(8, this)));
        }
    }

    public final void syncItems() {
        this.ready = true;
        // Resets nextColorIndex to 1 alongside the item colors, so both restart together.
        this.nextColorIndex = 1;
        // host must be an ArrayList of DataEntry; any other type fails the cast here or in the
        // loop.
        ArrayList items = (ArrayList)this.host;
        int size = items.size();

        for(int index = 0; index < size; ++index) {
            Object item = items.get(index);
            ((DataEntry)item).color = ((ProgressSpec)this.config).indicatorColors[0];
            ((DataEntry)item).gapSize = ((ProgressSpec)this.config).gapSize / 2;
        }

    }
}
