package com.jp.adblock.obfuscated;

import java.util.Locale;

public final class TextHelper {
    private TextHelper() {
    }

    /** The text in lower case by the rules of the locale (the last argument only repeats it). */
    public static String lowercase(Locale locale, String text, Locale sameLocale) {
        return text.toLowerCase(locale);
    }

    /** A builder holding the three parts, for more to be appended. */
    public static StringBuilder startBuilder(String first, Object second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
