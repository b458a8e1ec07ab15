package com.jp.adblock.obfuscated;

import kotlin.text.StringsKt;

/**
 * String helpers from kotlin.text.StringsKt.
 */
public final class Strings {
    private Strings() {
    }

    // Drops leading and trailing whitespace.
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /**
     * Kotlin's indexOf with its default-argument mask: bit 2 set means startIndex takes its default
     * 0, bit 4 set means ignoreCase takes its default false.
     */
    public static int indexOf(CharSequence text, String target, int startIndex, boolean ignoreCase, int defaults) {
        if ((defaults & 2) != 0) {
            startIndex = 0;
        }
        if ((defaults & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(text, target, startIndex, ignoreCase);
    }
}
