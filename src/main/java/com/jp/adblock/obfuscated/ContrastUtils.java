package com.jp.adblock.obfuscated;

/** WCAG relative luminance and contrast ratio of colors; alpha is ignored. */
public final class ContrastUtils {
    private ContrastUtils() {
    }

    /** Relative luminance in 0..1 of the color's RGB part. */
    public static double luminance(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color | 0xff000000);
    }

    /** Contrast ratio between two colors, from 1 (same luminance) to 21 (black on white). */
    public static double contrastRatio(int first, int second) {
        double a = luminance(first) + 0.05;
        double b = luminance(second) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }
}
