package com.jp.adblock.obfuscated;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** A click that runs an action (kind 18: the biometric unlock prompt of the PIN dialog). */
public final class ClickWrapper implements View.OnClickListener {
    public final Function0 action;
    public final int kind;

    public ClickWrapper(Function0 action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 18:
                action.invoke();
                return;
            default:
                throw new IllegalStateException("ClickWrapper kind " + kind);
        }
    }
}
