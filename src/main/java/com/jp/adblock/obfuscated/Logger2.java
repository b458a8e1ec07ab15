package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;

/**
 * Logging (the tagged methods use the transport "TRuntime." prefix), throw helpers (fail,
 * illegalState and the report*Argument/IndexOutOfBounds methods always throw) and a few platform
 * shortcuts.
 */
public final class Logger2 {
    private static final String TAG = "Logger2";
    private static final String TAG_PREFIX = "TRuntime.";

    private Logger2() {
    }

    public static void logError(String tag, String message, Throwable error) {
        String fullTag = TAG_PREFIX + tag;
        if (Log.isLoggable(fullTag, Log.ERROR)) {
            Log.e(fullTag, message, error);
        }
    }

    /**
     * Formats with String.format only when debug logging is on for the tag.
     */
    public static void logDebug(String tag, String format, Object arg) {
        String fullTag = TAG_PREFIX + tag;
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, arg));
        }
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static int getFontWeightAdjustment(Configuration configuration) {
        return configuration.fontWeightAdjustment;
    }

    /**
     * The activity the dismissed UI belonged to is closed with it.
     */
    public static void onDismissed(Activity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void reportIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportError(String message) {
        Log.e(TAG, message);
    }

    public static void reportIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }
}
