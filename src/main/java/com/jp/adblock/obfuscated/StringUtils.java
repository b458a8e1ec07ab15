package com.jp.adblock.obfuscated;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * String helpers, mostly kotlin.text.StringsKt functions under several names.
 *
 * The int last argument of indexOf, indexOfChar, lastIndexOf and split is Kotlin's default-argument
 * mask, not a value: bit 2 set means the start index (or for split, ignoreCase) takes its default,
 * bit 4 set means ignoreCase (or for split, the limit) takes its default. So indexOf(s, ':', 0, 6)
 * searches from 0, lastIndexOf(s, '.', 0, 6) searches from the end, and split(s, chars, 6) has no
 * limit.
 */
public final class StringUtils {
    private static final Pattern WHITESPACE = Pattern.compile("\\s+");

    private StringUtils() {
    }

    // region equality

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean textEquals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean sameText(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean matches(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // Null-safe; two nulls are equal.
    public static boolean equalsIgnoreCase(String first, String second) {
        return StringsKt.equals(first, second, true);
    }

    public static boolean R(String first, String second) {
        return StringsKt.equals(first, second, true);
    }

    // endregion

    // region blank and trim

    // A null text counts as blank.
    public static boolean isBlank(CharSequence text) {
        return text == null || StringsKt.isBlank(text);
    }

    public static boolean X(CharSequence text) {
        return isBlank(text);
    }

    // Drops leading and trailing whitespace.
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static CharSequence trimString(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static CharSequence trimmed(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static CharSequence r0(CharSequence text) {
        return StringsKt.trim(text);
    }

    // Drops trailing whitespace.
    public static CharSequence trimEnd(CharSequence text) {
        return StringsKt.trimEnd(text);
    }

    // Drops every trailing c, e.g. ("a.com..", '.') gives "a.com".
    public static String trimEnd(String text, char c) {
        return StringsKt.trimEnd(text, new char[]{c});
    }

    // Drops the trailing dots of a fully qualified host, e.g. "youtube.com." gives "youtube.com".
    public static String lastSegment(String text, char c) {
        return StringsKt.trimEnd(text, new char[]{c});
    }

    // Drops every leading and trailing c, e.g. ("\"a\"", '"') gives "a".
    public static String trimChar(String text, char c) {
        return StringsKt.trim(text, new char[]{c});
    }

    public static String removeSuffix(String text, String suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    // endregion

    // region prefix, suffix and containment

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean startsWith(CharSequence text, CharSequence prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    public static boolean k0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean startsWithChar(CharSequence text, char c) {
        return StringsKt.startsWith(text, c, false);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean endsWith(CharSequence text, CharSequence suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    public static boolean endsWithChar(CharSequence text, char c) {
        return StringsKt.endsWith(text, c, false);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static boolean containsChar(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean containsIgnoreCase(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    // endregion

    // region index search

    public static int indexOf(CharSequence text, char c, int startIndex, int defaults) {
        return StringsKt.indexOf(text, c, (defaults & 2) != 0 ? 0 : startIndex, false);
    }

    public static int indexOfChar(CharSequence text, char c, int startIndex, int defaults) {
        return StringsKt.indexOf(text, c, (defaults & 2) != 0 ? 0 : startIndex, false);
    }

    public static int indexOf(CharSequence text, String target, int startIndex, boolean ignoreCase, int defaults) {
        return StringsKt.indexOf(text, target, (defaults & 2) != 0 ? 0 : startIndex,
                (defaults & 4) == 0 && ignoreCase);
    }

    public static int indexOf(CharSequence text, String target, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOf(text, target, startIndex, ignoreCase);
    }

    // Searches backwards from startIndex, or from the last char when the default is taken.
    public static int lastIndexOf(CharSequence text, char c, int startIndex, int defaults) {
        return StringsKt.lastIndexOf(text, c, (defaults & 2) != 0 ? StringsKt.getLastIndex(text) : startIndex, false);
    }

    public static int lastIndexOf(CharSequence text, String target) {
        return StringsKt.lastIndexOf(text, target, StringsKt.getLastIndex(text), false);
    }

    // endregion

    // region substrings

    // The text before the first c, or the whole text when c does not occur.
    public static String substringBefore(String text, char c) {
        return StringsKt.substringBefore(text, c, text);
    }

    public static String substringBeforeChar(String text, char c) {
        return StringsKt.substringBefore(text, c, text);
    }

    // Same as substringBefore: "pt-BR" with '-' gives "pt".
    public static String replaceChar(String text, char c) {
        return StringsKt.substringBefore(text, c, text);
    }

    // The text after the first c, or missing when c does not occur.
    public static String substringAfter(String text, char c, String missing) {
        return StringsKt.substringAfter(text, c, missing);
    }

    public static String substringAfter(String text, String delimiter, String missing) {
        return StringsKt.substringAfter(text, delimiter, missing);
    }

    // The text after the last c, or missing when c does not occur.
    public static String substringAfterLast(String text, char c, String missing) {
        return StringsKt.substringAfterLast(text, c, missing);
    }

    // The extension after the last c, e.g. ("a.tar.gz", '.', "") gives "gz".
    public static String getExtension(String name, char c, String missing) {
        return StringsKt.substringAfterLast(name, c, missing);
    }

    public static String extension(String name, char c, String missing) {
        return StringsKt.substringAfterLast(name, c, missing);
    }

    // The first n chars, or the whole text when shorter.
    public static String take(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static String truncate(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static String substring(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static String takeFirst(int n, String text) {
        return StringsKt.take(text, n);
    }

    // endregion

    // region replace and split

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    // Removes every occurrence of oldValue.
    public static String replace(String text, String oldValue) {
        return StringsKt.replace(text, oldValue, "", false);
    }

    public static String replaceChar(String text, char oldChar, char newChar) {
        return StringsKt.replace(text, oldChar, newChar, false);
    }

    // Splits on any of the delimiters, case-sensitively and with no limit (see the class note).
    public static List<String> split(CharSequence text, char[] delimiters, int defaults) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static List<String> splitByChars(CharSequence text, char[] delimiters, int defaults) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    // The whitespace-separated tokens, e.g. " k 3  7\n" gives [k, 3, 7]; blank text gives none.
    public static List<String> splitTokens(String text) {
        String trimmed = StringsKt.trim(text).toString();
        if (trimmed.isEmpty()) {
            return Collections.emptyList();
        }
        return Arrays.asList(WHITESPACE.split(trimmed));
    }

    // Regex.split's check: throws IllegalArgumentException for a negative limit.
    public static void checkOffset(int limit) {
        StringsKt.requireNonNegativeLimit(limit);
    }

    public static void checkStart(int limit) {
        StringsKt.requireNonNegativeLimit(limit);
    }

    // endregion
}
