package com.jp.adblock.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends a FastScrollerDecoration's fade: a fade that ended at 0 leaves the decoration hidden
 * (animation state 0, state hidden), any other end leaves it shown (animation state 2). A
 * cancelled fade changes nothing, since whoever cancelled it starts the next one.
 */
public final class ScrollbarFadeListener extends AnimatorListenerAdapter {
    public final FastScrollerDecoration decoration;
    private boolean cancelled;

    public ScrollbarFadeListener(FastScrollerDecoration decoration) {
        this.decoration = decoration;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The same listener serves every fade of the decoration, so the flag is reset here.
        if (cancelled) {
            cancelled = false;
            return;
        }
        FastScrollerDecoration d = this.decoration;
        if (((Float) d.fadeAnimator.getAnimatedValue()).floatValue() == 0.0f) {
            d.animationState = 0;
            d.setState(0);
        } else {
            d.animationState = 2;
            d.recyclerView.invalidate();
        }
    }
}
