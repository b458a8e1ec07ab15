/*
 * Swipe-gesture handler whose behaviour depends on mode. In mode 0 the view is an
 * AutoHideToolbarLayout: tryDismiss and finishDismiss both clear its temporary minimisation and
 * post a swipe action. In mode 1 the view is a SnackBar, and the two slide methods animate it off
 * the screen edge while fading it out. Any other mode defers tryDismiss to the superclass and does
 * nothing in the other methods.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import com.jp.commons.MyScreen;
import com.oh.bro.view.dialog.mySnackBar.SnackBar;

public final class ViewAnimationAction extends SwipeGestureListener {
    /**
     * Decides which cast of view is valid; only 0 and 1 are acted on.
     */
    public final int mode;
    public final ViewGroup view;

    public ViewAnimationAction(ViewGroup viewGroup, Context context, int i) {
        super(context);
        this.mode = i;
        this.view = viewGroup;
    }

    @Override
    public final boolean tryDismiss() {
        switch (this.mode) {
            case 0:
                AutoHideToolbarLayout layout = (AutoHideToolbarLayout) this.view;
                layout.temporarilyMinimized = false;
                layout.postSwipeAction(true);
                // Returning true reports the dismissal as handled without calling the superclass.
                return true;
            default:
                return super.tryDismiss();
        }
    }

    @Override
    public final void finishDismiss() {
        switch (this.mode) {
            case 0:
                AutoHideToolbarLayout layout = (AutoHideToolbarLayout) this.view;
                layout.temporarilyMinimized = false;
                layout.postSwipeAction(true);
                return;
            default:
                return;
        }
    }

    @Override
    public final void slideOutLeft() {
        switch (this.mode) {
            case 1:
                SnackBar snackBar = (SnackBar) this.view;
                // Cancelling first stops a running animation, so the new translation starts from
                // the current position.
                snackBar.animate().cancel();
                ViewPropertyAnimator animator = snackBar.animate();
                Context context = snackBar.getContext();
                // getClass() throws NullPointerException on a null Context before the width is
                // read.
                context.getClass();
                // Moves left by the full app width, e.g. 1080 gives translationX -1080. Alpha
                // reaches 0, then SnackBarTask runs with 2.
                animator.translationX(-1.0F * (float) MyScreen.getAppWidth(context)).alpha(0.0F)
                        .withEndAction(new SnackBarTask(snackBar, 2));
                return;
            default:
                return;
        }
    }

    @Override
    public final void slideOutRight() {
        switch (this.mode) {
            case 1:
                SnackBar snackBar = (SnackBar) this.view;
                snackBar.animate().cancel();
                ViewPropertyAnimator animator = snackBar.animate();
                Context context = snackBar.getContext();
                context.getClass();
                // Same as slideOutLeft but with a positive offset, e.g. +1080, and SnackBarTask
                // runs with 3 instead of 2.
                animator.translationX(MyScreen.getAppWidth(context)).alpha(0.0F)
                        .withEndAction(new SnackBarTask(snackBar, 3));
                return;
            default:
                return;
        }
    }
}
