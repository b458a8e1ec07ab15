/*
 * Animator listener for one holder's translation animation in an AnimatorHost. On cancel it resets
 * the animated translations. On end it stops listening and reports the holder's completion to the
 * host.
 */
package com.jp.adblock.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class RecyclerAnimationListener extends AnimatorListenerAdapter {
    public final AnimatorHost parent;
    public final androidx.recyclerview.widget.n holder;
    public final int translatesX;
    public final View view;
    public final int translatesY;
    public final ViewPropertyAnimator animator;

    public RecyclerAnimationListener(AnimatorHost parent, androidx.recyclerview.widget.n holder, int deltaX, View view, int deltaY, ViewPropertyAnimator viewPropertyAnimator) {
        this.parent = parent;
        this.holder = holder;
        this.translatesX = deltaX;
        this.view = view;
        this.translatesY = deltaY;
        this.animator = viewPropertyAnimator;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Only axes with a nonzero delta are reset. For example, deltaX 0 and deltaY 40 reset only
        // Y. The end callback still follows a cancel.
        int deltaX = this.translatesX;
        View view = this.view;
        if (deltaX != 0) {
            view.setTranslationX(0.0f);
        }
        if (this.translatesY != 0) {
            view.setTranslationY(0.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The listener is cleared first, so a later animation on the same view's
        // ViewPropertyAnimator does not call back into this instance.
        this.animator.setListener(null);
        AnimatorHost host = this.parent;
        androidx.recyclerview.widget.n holder = this.holder;
        host.c(holder);
        // The holder is removed from the host's running set before onAnimationsFinished runs, so
        // the host no longer counts it.
        host.animations.remove(holder);
        host.onAnimationsFinished();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // No work is done at start apart from dereferencing parent.
        this.parent.getClass();
    }
}
