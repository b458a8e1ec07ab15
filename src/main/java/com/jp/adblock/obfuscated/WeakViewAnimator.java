/*
 * Forwards animation calls to a view that is held only weakly, so this wrapper does not keep the
 * view alive; every method does nothing once the view has been collected.
 */
package com.jp.adblock.obfuscated;

import android.animation.Animator;
import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewAnimator {
    /**
     * Read afresh in each method, since the view can be collected between calls.
     */
    public final WeakReference<View> viewRef;

    public WeakViewAnimator(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final void setAnimDuration(long duration) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    public final void animateAlpha(float alpha) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().alpha(alpha);
        }
    }

    public final void animateTranslationY(float translationY) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().translationY(translationY);
        }
    }

    public final void cancelAnimation() {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    /**
     * A non-null listener is wrapped in a ViewAnimationForwarder before it is set, while null
     * clears the listener on the view's animator.
     */
    public final void setAnimListener(ViewAnimationListener listener) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            if (listener != null) {
                view.animate().setListener(new ViewAnimationForwarder(listener));
            } else {
                view.animate().setListener((Animator.AnimatorListener) null);
            }
        }
    }
}
