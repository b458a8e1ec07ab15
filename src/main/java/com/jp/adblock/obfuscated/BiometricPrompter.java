package com.jp.adblock.obfuscated;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.oh.bro.activity.MainActivity;
import com.oh.brop.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens the system prompt that unlocks the saved tabs. In screen-lock mode the device credential
 * is accepted as well as a biometric; otherwise only a biometric, and the prompt's button goes
 * back to the PIN field. The open prompt is kept in promptHolder so the dialog can cancel it.
 */
public final class BiometricPrompter implements Runnable, Function0 {
    public final ObjectHolder promptHolder;
    public final boolean screenLock;
    public final MainActivity activity;
    public final Runnable onSuccess;

    public BiometricPrompter(ObjectHolder promptHolder, boolean screenLock, MainActivity activity, Runnable onSuccess) {
        this.promptHolder = promptHolder;
        this.screenLock = screenLock;
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        ObjectHolder holder = this.promptHolder;
        BiometricPrompt prompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        holder.value = null;
                        onSuccess.run();
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence message) {
                        // The dialog stays open: the PIN or the unlock button can be used again.
                        holder.value = null;
                    }
                });
        BiometricPrompt.PromptInfo.Builder info = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.unlock_to_restore_tabs));
        if (screenLock) {
            info.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK
                    | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
        } else {
            info.setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                    .setNegativeButtonText(activity.getString(R.string.enter_pin));
        }
        holder.value = prompt;
        prompt.authenticate(info.build());
    }

    @Override
    public final Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
