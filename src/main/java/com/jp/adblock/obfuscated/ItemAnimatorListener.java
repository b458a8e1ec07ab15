/*
 * Animator listener for one RecyclerView item animation. The constructor used sets the type: the
 * one taking the View before the animator sets 1, the other sets 0. At the end it detaches itself
 * from the ViewPropertyAnimator and reports the holder finished to ListItemAnimator. It then
 * removes the holder from removeAnimations (type 0) or addAnimations (type 1) and calls
 * dispatchFinishedWhenDone. Type 0 resets the view's alpha to 1 at the end, and type 1 resets it
 * on cancel.
 */
package com.jp.adblock.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    // 0 = remove animation, 1 = add animation
    public final int type;
    public final ListItemAnimator itemAnimator;
    public final androidx.recyclerview.widget.n holder;
    public final ViewPropertyAnimator viewAnimator;
    public final View view;

    public ItemAnimatorListener(ListItemAnimator host, androidx.recyclerview.widget.n viewHolder, View view, ViewPropertyAnimator animator) {
        this.type = 1;
        this.itemAnimator = host;
        this.holder = viewHolder;
        this.view = view;
        this.viewAnimator = animator;
    }

    /**
     * Takes the same arguments as the other constructor in a different order; that order alone
     * selects type 0.
     */
    public ItemAnimatorListener(ListItemAnimator host, androidx.recyclerview.widget.n viewHolder, ViewPropertyAnimator animator, View view) {
        this.type = 0;
        this.itemAnimator = host;
        this.holder = viewHolder;
        this.viewAnimator = animator;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.type) {
            case 0: {
                this.itemAnimator.getClass();
                return;
            }
            default:
        }
        this.itemAnimator.getClass();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        int type = this.type;
        ListItemAnimator owner = this.itemAnimator;
        ViewPropertyAnimator viewPropertyAnimator = this.viewAnimator;
        androidx.recyclerview.widget.n viewHolder = this.holder;
        switch (type) {
            case 0: {
                // The listener is cleared first because a view's ViewPropertyAnimator is reused,
                // and a later animation on the holder would otherwise call back into this one.
                viewPropertyAnimator.setListener(null);
                this.view.setAlpha(1.0f);
                owner.dispatchAnimationFinished(viewHolder);
                owner.removeAnimations.remove(viewHolder);
                owner.dispatchFinishedWhenDone();
                return;
            }
        }
        viewPropertyAnimator.setListener(null);
        owner.dispatchAnimationFinished(viewHolder);
        owner.addAnimations.remove(viewHolder);
        owner.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (this.type) {
            case 1: {
                this.view.setAlpha(1.0f);
                return;
            }
        }
        // Type 0 adds nothing on cancel beyond the adapter's default.
        super.onAnimationCancel(animator);
    }
}
