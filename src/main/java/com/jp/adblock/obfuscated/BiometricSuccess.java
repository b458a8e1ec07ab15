package com.jp.adblock.obfuscated;

/**
 * Kind 28: a biometric or screen-lock check for the saved tabs passed. The PIN dialog closes as
 * unlocked and the tabs are restored.
 */
public final class BiometricSuccess implements Runnable {
    public final BooleanHolder unlocked;
    public final AppDialog dialog;
    public final Runnable onUnlocked;
    public final int kind;

    public BiometricSuccess(BooleanHolder unlocked, AppDialog dialog, Runnable onUnlocked, byte kind) {
        this.unlocked = unlocked;
        this.dialog = dialog;
        this.onUnlocked = onUnlocked;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                // Marked before dismissing, so the dismiss handler does not treat it as a cancel.
                unlocked.value = true;
                dialog.dismiss(false);
                onUnlocked.run();
                return;
        }
    }
}
