package com.jp.adblock.obfuscated;

import android.view.ViewTreeObserver;

import com.oh.bro.activity.MainActivity;

/** Runs an action at the window's next focus gain, once, then stops listening. */
public final class FocusWaiter implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final MainActivity activity;
    public final ActivityAction action;

    public FocusWaiter(MainActivity activity, ActivityAction action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        // The observer keeps these listeners in a copy-on-write list, so removal during dispatch is safe.
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(this);
        action.invoke();
    }
}
