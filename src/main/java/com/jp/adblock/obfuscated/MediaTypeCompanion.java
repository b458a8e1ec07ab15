package com.jp.adblock.obfuscated;

import java.util.regex.Pattern;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

/**
 * A compiled regular expression (kotlin Regex) whose java Pattern is at hand for matchers.
 */
public final class MediaTypeCompanion {
    public final Pattern pattern;
    private final Regex regex;

    public MediaTypeCompanion(String pattern) {
        this.regex = new Regex(pattern);
        this.pattern = regex.toPattern();
    }

    /** The first match in the text, or null (Regex.find from index 0). */
    public static MatchResult match(MediaTypeCompanion regex, CharSequence text) {
        return regex.regex.find(text, 0);
    }
}
