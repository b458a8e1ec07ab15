package com.jp.adblock.obfuscated;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.biometric.BiometricManager;

/**
 * Device checks for the app lock and the locked saved tabs, and touch and picker state the lock
 * reads.
 */
public final class LockUtils {
    /** X of the last ACTION_DOWN the main screen received, in its window. */
    public static int lastTouchX;
    /**
     * True while a system picker opened by the app is up. Leaving the app for it does not count
     * as leaving the app.
     */
    public static boolean isPickerOpen;

    private LockUtils() {
    }

    /** Whether the device has a screen lock (PIN, pattern, password) that can confirm the user. */
    public static boolean isDeviceSecure(Context context) {
        KeyguardManager keyguard = context.getSystemService(KeyguardManager.class);
        return keyguard != null && keyguard.isDeviceSecure();
    }

    /** Whether a biometric is enrolled and usable for a BIOMETRIC_WEAK prompt. */
    public static boolean canUseBiometric(Context context) {
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
