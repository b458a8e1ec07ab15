package com.jp.adblock.obfuscated;

import kotlin.text.StringsKt;

/**
 * Char search from kotlin.text.StringsKt.
 */
public final class TextSearch {
    private TextSearch() {
    }

    // Index of the first of chars at or after startIndex, or -1 when none occurs.
    public static int indexOfAny(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
    }
}
