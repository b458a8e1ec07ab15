package com.jp.adblock.obfuscated;

import kotlin.text.Regex;

/** Patterns about the pages shown in suggestions. */
public final class Settings2 {
    /** URLs of pages the browser makes itself (error, blank and local pages) rather than sites. */
    public static final Regex errorPageType = new Regex("^(?:about|data|file|javascript|chrome-error|content):.*", kotlin.text.RegexOption.IGNORE_CASE);

    private Settings2() {
    }
}
