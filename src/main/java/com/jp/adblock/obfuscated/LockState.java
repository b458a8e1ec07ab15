package com.jp.adblock.obfuscated;

import android.content.SharedPreferences;

import com.jp.commons.preference.MyPrefMgr;

/**
 * App lock state shared by every instance of the main screen, and the app lock settings.
 */
public final class LockState {
    public static final String KEY_APP_LOCK = "APP_LOCK";
    public static final String KEY_APP_LOCK_ON_SCREEN_OFF = "APP_LOCK_ON_SCREEN_OFF";
    public static final String KEY_APP_LOCK_TIMEOUT_SECONDS = "APP_LOCK_TIMEOUT_SECONDS";

    /** True from a successful unlock until the app next stops. */
    public static boolean unlockedNow;
    /**
     * True while an unlocked session lasts: it starts with an unlock and ends when the app has
     * been away longer than the timeout, or when the screen turned off and the lock is set to
     * close the session then.
     */
    public static boolean enabled;
    /** elapsedRealtime when the app last stopped during an unlocked session; 0 when not away. */
    public static long lastBackgroundTime;
    /** Whether that stop was for an activity the app launched for a result, or a picker. */
    public static boolean wasLaunchingExternal;

    private LockState() {
    }

    private static SharedPreferences prefs() {
        return MyPrefMgr.INSTANCE.getMPrefs();
    }

    /** Whether the user asked for the app to be locked with the device's screen lock. */
    public static boolean isAppLockEnabled() {
        return prefs().getBoolean(KEY_APP_LOCK, false);
    }

    /** Whether turning the screen off ends the unlocked session at once. */
    public static boolean lockOnScreenOff() {
        return prefs().getBoolean(KEY_APP_LOCK_ON_SCREEN_OFF, true);
    }

    /** How long the app may be away before it locks again; 60 s unless set. */
    public static long timeoutMillis() {
        return Math.max(0, prefs().getInt(KEY_APP_LOCK_TIMEOUT_SECONDS, 60)) * 1000L;
    }

    /**
     * Whether the app has to be unlocked on coming back at elapsedRealtime now. An open session
     * survives a return from an external launch, and an absence shorter than the timeout. The
     * absence is used up by this check.
     */
    public static boolean isUnlockNeeded(long now) {
        if (!enabled) {
            return true;
        }
        long away = lastBackgroundTime;
        boolean external = wasLaunchingExternal;
        lastBackgroundTime = 0L;
        wasLaunchingExternal = false;
        if (away == 0L || external || now - away < timeoutMillis()) {
            return false;
        }
        enabled = false;
        return true;
    }
}
