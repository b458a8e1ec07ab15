package com.jp.adblock.obfuscated;

import kotlin.text.StringsKt;

/**
 * String search from kotlin.text.StringsKt.
 */
public final class StringSearch {
    private StringSearch() {
    }

    // Index of the first occurrence of target at or after startIndex, or -1.
    public static int indexOf(CharSequence text, String target, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOf(text, target, startIndex, ignoreCase);
    }
}
