package com.jp.adblock.obfuscated;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * A click that runs an action; hands on to ClickListenerWrapper kind 0 (the gesture editor's reset
 * buttons now use ClickListenerWrapper directly).
 */
public final class FunctionClickListener implements View.OnClickListener {
    public final Function0 action;

    public FunctionClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        new ClickListenerWrapper(0, action::invoke).onClick(view);
    }
}
