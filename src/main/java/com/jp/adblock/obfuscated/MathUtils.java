package com.jp.adblock.obfuscated;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/**
 * Number and range helpers, plus a small shared background pool.
 */
public final class MathUtils {

    /** Guards the creation of sharedExecutor. */
    public static final Object lock = new Object();

    /** Two-thread pool shared by all suggestion adapters; created on first use under lock. */
    public static ExecutorService sharedExecutor;

    private MathUtils() {
    }

    /** Clamps without checking the bounds: a value below min gives min, above max gives max. */
    public static int clamp(int value, int min, int max) {
        return androidx.core.math.MathUtils.clamp(value, min, max);
    }

    public static float clamp(float value, float min, float max) {
        return androidx.core.math.MathUtils.clamp(value, min, max);
    }

    /** Like clamp, but throws IllegalArgumentException when min is greater than max. */
    public static int clampInt(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int coerceIn(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** from up to, but not including, to. */
    public static IntRange until(int from, int to) {
        return RangesKt.until(from, to);
    }

    public static IntRange range(int from, int to) {
        return RangesKt.until(from, to);
    }

    public static IntRange intRange(int from, int to) {
        return RangesKt.until(from, to);
    }

    /** The value of one hex digit, either case; anything else throws IllegalArgumentException. */
    public static int decodeHexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    /** Closes a possibly null resource. Runtime failures are rethrown, checked ones dropped. */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The feed item ids carried by a widget URL: the text split at whitespace. Runs of whitespace
     * leave empty entries, which callers skip.
     */
    public static List splitIds(String text) {
        List<String> ids = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isWhitespace(text.charAt(i))) {
                ids.add(text.substring(start, i));
                start = i + 1;
            }
        }
        ids.add(text.substring(start));
        return ids;
    }
}
