package com.jp.adblock.obfuscated;

import kotlin.text.StringsKt;

/**
 * Number parsing from kotlin.text.StringsKt: each returns null where the text is not a number in
 * the radix (or is out of range) instead of throwing.
 */
public final class NumberParser {
    private NumberParser() {
    }

    public static Integer toIntOrNull(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }

    public static Integer parseInteger(int radix, String text) {
        return StringsKt.toIntOrNull(text, radix);
    }

    public static Long parseLong(int radix, String text) {
        return StringsKt.toLongOrNull(text, radix);
    }

    public static Long L(int radix, String text) {
        return StringsKt.toLongOrNull(text, radix);
    }
}
