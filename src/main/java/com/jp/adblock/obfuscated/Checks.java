package com.jp.adblock.obfuscated;

import android.content.Context;

import com.jp.commons.preference.MyPrefMgr;

import kotlin.jvm.internal.Intrinsics;

/**
 * Small checks and shortcuts used by MainActivity and SitePrefs.
 */
public abstract class Checks {
    private static final String KEY_PRIVATE_SCROLL = "PRIVATE_SCROLL_ENABLED";

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Throws UninitializedPropertyAccessException naming the property. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static int dp(float dp) {
        return DensityUtils.dpToPx(dp);
    }

    /**
     * Shows a styled toast: type 1 is an error, 2 a warning, 4 a success, anything else a note.
     */
    public static void toast(int type, Context context, String message) {
        switch (type) {
            case 1:
                ToastUtils.makeErrorToastText(context, message).show();
                break;
            case 2:
                ToastUtils.makeWarningToastSeq(12, context, message).show();
                break;
            case 4:
                ToastUtils.makeCheckToastText(context, message).show();
                break;
            default:
                ToastUtils.makeInfoToastSeq(12, context, message).show();
                break;
        }
    }

    /**
     * Whether saved tabs are kept behind the private-scroll lock (PIN, biometric or screen lock)
     * when the session is restored.
     */
    public static boolean isPrivateScrollEnabled() {
        return MyPrefMgr.INSTANCE.getMPrefs().getBoolean(KEY_PRIVATE_SCROLL, false);
    }
}
