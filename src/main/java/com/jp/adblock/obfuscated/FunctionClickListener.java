package com.jp.adblock.obfuscated;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** A click that runs an action (the reset buttons of the gesture editor). */
public final class FunctionClickListener implements View.OnClickListener {
    public final Function0 action;

    public FunctionClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.invoke();
    }
}
