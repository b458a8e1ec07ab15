package com.jp.adblock.obfuscated;

import androidx.biometric.BiometricPrompt;

import com.oh.bro.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when the saved-tabs PIN dialog is cancelled: a biometric prompt still open for it is
 * cancelled and the keyboard is closed.
 */
public final class PinCancel implements Runnable, Function0 {
    public final ObjectHolder promptHolder;
    public final MainActivity activity;

    public PinCancel(ObjectHolder promptHolder, MainActivity activity) {
        this.promptHolder = promptHolder;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Object prompt = promptHolder.value;
        promptHolder.value = null;
        if (prompt instanceof BiometricPrompt) {
            ((BiometricPrompt) prompt).cancelAuthentication();
        }
        UiUtils.hideKeyboard(activity);
    }

    @Override
    public final Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
