package com.jp.adblock.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Small shared pieces of many classes: string concatenation, lowercasing, hashCode chain steps,
 * a linear interpolation, the fragment view state change and the errors thrown for an element
 * where no element is expected.
 *
 * Where an int value comes first and labels follow, the labels go around the value:
 * format(3, "at ", " bytes") gives "at 3 bytes" and withPrefix(3, "at ") gives "at 3".
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    // region concatenation

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    // prefix + value, e.g. (4, "at index ") gives "at index 4".
    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    // Appends both to builder and returns its text.
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static String concatParts(String first, String second, String third) {
        return first + second + third;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    public static String joinWith(String first, String separator, String second) {
        return first + separator + second;
    }

    public static String format(String first, String second, String third) {
        return first + second + third;
    }

    // prefix + value + suffix.
    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    // prefix + value.
    public static String format(Object value, String prefix) {
        return prefix + value;
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    public static String joinNumber(int value, String prefix) {
        return prefix + value;
    }

    public static String appendSuffix(String text, String suffix) {
        return text + suffix;
    }

    // The channel id is the package name plus the suffix, e.g. "com.example.downloads".
    public static String getNotificationChannelId(String packageName, String suffix) {
        return packageName + suffix;
    }

    // Appends separator and segment to builder and returns its text.
    public static String appendSegment(StringBuilder builder, String separator, String segment) {
        return builder.append(separator).append(segment).toString();
    }

    // A builder holding the three parts, for the caller to append to.
    public static StringBuilder newBuilder(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    public static StringBuilder newBuilder(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    public static StringBuilder builderOf(String first, String second, String third, String fourth, String fifth) {
        return newBuilder(first, second, third, fourth, fifth);
    }

    // endregion

    // region lowercase

    // text lowercased with the locale; the second locale is the same one, passed again.
    public static String lowercase(Locale locale, String text, Locale sameLocale) {
        return text.toLowerCase(locale);
    }

    public static String toLowerCase(Locale locale, String text, Locale sameLocale) {
        return text.toLowerCase(locale);
    }

    public static String lowerCase(Locale locale, String text, Locale sameLocale) {
        return text.toLowerCase(locale);
    }

    // endregion

    // region hashCode chain steps: (hash + value) * multiplier

    public static int hashStep(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int mixHash(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int combineHash(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int addHash(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    // endregion

    // (end - start) * fraction + offset; with offset == start this runs from start to end.
    public static float interpolate(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }

    // The element count from the end: 1 is the last element.
    public static Object getFromEnd(List list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    /**
     * Applies a fragment operation's final state to its view: 1 removes the view from its parent,
     * 2 makes it visible, 3 gone and 4 invisible.
     */
    public static void apply(View view, int state) {
        switch (state) {
            case 1: {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                return;
            }
            case 2:
                view.setVisibility(View.VISIBLE);
                return;
            case 3:
                view.setVisibility(View.GONE);
                return;
            case 4:
                view.setVisibility(View.INVISIBLE);
                return;
            default:
                return;
        }
    }

    // region errors for a list that must be empty; each takes the element it found

    public static RuntimeException concurrentModification(Iterator iterator) {
        return new ConcurrentModificationException("Unexpected element: " + iterator.next());
    }

    // endregion
}
