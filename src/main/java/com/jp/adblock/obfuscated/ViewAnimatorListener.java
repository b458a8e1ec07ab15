/*
 * Listener for one half of an item change animation run by an ItemChangeAnimator: index 0 handles
 * the old holder's view, and any other index handles the new holder's view. When the animation
 * ends, it restores the view and tells the owner that this half of the change has finished.
 */
package com.jp.adblock.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final int index;
    public final ItemChangeAnimator owner;
    public final ChangeInfoHolder holder;
    public final ViewPropertyAnimator animator;
    public final View itemView;

    public ViewAnimatorListener(ItemChangeAnimator itemChangeAnimator, ChangeInfoHolder changeInfoHolder, ViewPropertyAnimator viewPropertyAnimator, View view, int index) {
        this.index = index;
        this.owner = itemChangeAnimator;
        this.holder = changeInfoHolder;
        this.animator = viewPropertyAnimator;
        this.itemView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ChangeInfoHolder changeInfo = this.holder;
        ItemChangeAnimator itemChangeAnimator = this.owner;
        View view = this.itemView;
        ViewPropertyAnimator viewPropertyAnimator = this.animator;
        // Both branches first detach this listener, because a ViewPropertyAnimator belongs to its
        // view and keeps the listener for later animations. They then reset alpha to 1 and
        // translation to 0 so the view can be reused as is, and remove the holder from
        // pendingChanges before dispatchFinished is called.
        switch (this.index) {
            case 0:
                viewPropertyAnimator.setListener(null);
                view.setAlpha(1.0F);
                view.setTranslationX(0.0F);
                view.setTranslationY(0.0F);
                itemChangeAnimator.dispatchChangeFinished(changeInfo.oldHolder);
                itemChangeAnimator.pendingChanges.remove(changeInfo.oldHolder);
                itemChangeAnimator.dispatchFinished();
                break;
            default:
                viewPropertyAnimator.setListener(null);
                view.setAlpha(1.0F);
                view.setTranslationX(0.0F);
                view.setTranslationY(0.0F);
                itemChangeAnimator.dispatchChangeFinished(changeInfo.newHolder);
                itemChangeAnimator.pendingChanges.remove(changeInfo.newHolder);
                itemChangeAnimator.dispatchFinished();
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.index) {
            case 0:
                this.owner.getClass();
                break;
            default:
                this.owner.getClass();
        }
    }
}
