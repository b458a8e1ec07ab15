/*
 * A stateless static wrapper, so Java code can call Kotlin's suffix extension function directly.
 */
package com.jp.adblock.obfuscated;

import kotlin.text.StringsKt;

/**
 * String suffix test from kotlin.text.StringsKt.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /**
     * With ignoreCase true, "Page.HTML" ends with ".html"; an empty suffix always matches.
     */
    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }
}
