package com.jp.adblock.obfuscated;

import kotlin.text.StringsKt;

/**
 * String helpers from kotlin.text.StringsKt.
 */
public final class StringHelpers {
    private StringHelpers() {
    }

    // The first maxLength chars of text, or all of it when shorter.
    public static String truncate(int maxLength, String text) {
        return StringsKt.take(text, maxLength);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
