package com.jp.adblock.obfuscated;

/**
 * Appending steps of a data-class toString.
 */
public abstract class ToStringHelper {
    /** Appends first, label, second and nextLabel, in that order. */
    public static void appendIntPair(StringBuilder sb, int first, String label, int second, String nextLabel) {
        sb.append(first);
        sb.append(label);
        sb.append(second);
        sb.append(nextLabel);
    }

    public static String appendAndBuild(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
