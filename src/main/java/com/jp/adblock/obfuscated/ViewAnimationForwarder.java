/*
 * Adapts the platform animator callbacks to ViewAnimationListener, forwarding start, end and
 * cancel one to one and dropping the Animator argument; repeat callbacks keep the adapter's empty
 * defaults.
 */
package com.jp.adblock.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Passes a view property animation's start, end and cancel on to a ViewAnimationListener.
 */
public final class ViewAnimationForwarder extends AnimatorListenerAdapter {
    /**
     * The listener receives every forwarded callback; the code does not check it for null.
     */
    public final ViewAnimationListener listener;

    public ViewAnimationForwarder(ViewAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        listener.onStart();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        listener.onEnd();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        listener.onCancel();
    }
}
