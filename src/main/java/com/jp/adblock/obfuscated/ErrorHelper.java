package com.jp.adblock.obfuscated;

import com.google.gson.JsonSyntaxException;

/**
 * Throw helpers. Each method always throws.
 */
public final class ErrorHelper {
    private ErrorHelper() {
    }

    public static void fail(String message) {
        throw new RuntimeException(message);
    }

    /**
     * Reports a JSON number that does not fit the target type, e.g. "Lossy conversion from 70000
     * to short; at path $.a".
     */
    public static void reportConversionError(String prefix, int value, String middle, String path) {
        throw new JsonSyntaxException(prefix + value + middle + path);
    }
}
