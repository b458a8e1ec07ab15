package com.jp.adblock.obfuscated;

import android.widget.EditText;

import com.oh.bro.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Actions of the saved-tabs PIN dialog. Kind 1 runs when the dialog shows: it puts the caret in
 * the PIN field and opens the keyboard, so the PIN can be typed and submitted with the done key.
 */
public final class PinSubmitAction implements Runnable, Function0 {
    public final MainActivity activity;
    public final EditText pinInput;
    public final int kind;

    public PinSubmitAction(MainActivity activity, EditText pinInput, byte kind) {
        this.activity = activity;
        this.pinInput = pinInput;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                pinInput.requestFocus();
                KeyboardUtils.showKeyboard(activity, pinInput);
                return;
        }
    }

    @Override
    public final Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
