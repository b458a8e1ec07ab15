package com.jp.adblock.obfuscated;

import android.util.Base64;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import okhttp3.Headers;
import okhttp3.internal.Internal;

/**
 * Column lookups for prepared statements, small list builders, and a few app helpers (day
 * counts, data: URL parsing, header entries).
 */
public final class EntryMapper {
    /** Horizontal position meaning "none set": the panel keeps its own placement. */
    public static final int DEFAULT = -100000;

    private EntryMapper() {
    }

    // -------------------------------------------------------------------------
    // Statement columns
    // -------------------------------------------------------------------------

    /** The index of the named result column, or -1 when the statement has no such column. */
    public static int getColumnIndex(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndex(statement, name);
    }

    /** The index of the named result column; throws IllegalArgumentException when missing. */
    public static int columnIndex(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    public static int getColumnIndexOrThrow(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    // -------------------------------------------------------------------------
    // Lists
    // -------------------------------------------------------------------------

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> listOfArray(T[] elements) {
        return ArraysKt.asList(elements);
    }

    public static <T> List<T> ofSingle(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> ofArray(T[] elements) {
        return ArraysKt.asList(elements);
    }

    public static <T> List<T> toList(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> toList(T[] elements) {
        return ArraysKt.asList(elements);
    }

    /** A list holding just the one entry (a single dragged tab, for example). */
    public static <T> List<T> mapEntries(T entry) {
        return CollectionsKt.listOf(entry);
    }

    /** A growable list holding the array's elements. */
    public static <T> ArrayList<T> newMutableList(T[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    /** A list to fill and then seal with build. */
    public static <E> List<E> newListBuilder() {
        return CollectionsKt.createListBuilder();
    }

    /** Seals a list made by newListBuilder; it is read-only afterwards. */
    public static <E> List<E> build(List<E> builder) {
        return CollectionsKt.build(builder);
    }

    public static IntRange indices(Collection<?> collection) {
        return CollectionsKt.getIndices(collection);
    }

    /** Thrown when an index counted with an int goes past Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static void overflow() {
        CollectionsKt.throwIndexOverflow();
    }

    // -------------------------------------------------------------------------
    // Headers
    // -------------------------------------------------------------------------

    /**
     * Adds a header line's name and value to a headers builder without validating them; the
     * value is trimmed.
     */
    public static Headers.Builder addEntry(Headers.Builder builder, String name, String value) {
        return Internal.addHeaderLenient(builder, name, value);
    }

    // -------------------------------------------------------------------------
    // App helpers
    // -------------------------------------------------------------------------

    /** Whole days from one epoch-millisecond time to another (negative when to is earlier). */
    public static long daysBetween(long fromMillis, long toMillis) {
        return TimeUnit.MILLISECONDS.toDays(toMillis - fromMillis);
    }

    /**
     * Splits a data: URL into its MIME type and decoded bytes. Base64 payloads are decoded,
     * others are percent-decoded. Returns null for a string that is not a well-formed data URL.
     */
    public static DataUrl parseDataUrl(String url) {
        if (url == null || !url.regionMatches(true, 0, "data:", 0, 5)) {
            return null;
        }
        int comma = url.indexOf(',');
        if (comma < 0) {
            return null;
        }
        String header = url.substring(5, comma);
        String payload = url.substring(comma + 1);
        boolean base64 = false;
        String mimeType = null;
        String[] parts = header.split(";");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i].trim();
            if (i == 0) {
                if (!part.isEmpty()) {
                    mimeType = part.toLowerCase(Locale.ROOT);
                }
            } else if (part.equalsIgnoreCase("base64")) {
                base64 = true;
            }
        }
        // RFC 2397: an empty media type means text/plain.
        if (mimeType == null) {
            mimeType = "text/plain";
        }
        byte[] data;
        try {
            if (base64) {
                data = Base64.decode(percentDecode(payload), Base64.DEFAULT);
            } else {
                data = percentDecode(payload).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return null;
        }
        return new DataUrl(mimeType, data);
    }

    /** Undoes %XX escapes only; a '+' stays a '+'. */
    private static String percentDecode(String text) throws java.io.UnsupportedEncodingException {
        return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
    }

    /**
     * The emoji sequences the platform asks to leave to its own fonts, read by reflection from
     * android.text.EmojiConsistency; empty where that is missing or returns anything but int
     * arrays.
     */
    @SuppressWarnings("unchecked")
    public static Set<int[]> createDefault() {
        try {
            Class<?> consistency = Class.forName("android.text.EmojiConsistency");
            Method method = consistency.getMethod("getEmojiConsistencySet");
            Object result = method.invoke(null);
            if (!(result instanceof Set)) {
                return Collections.emptySet();
            }
            for (Object item : (Set<Object>) result) {
                if (!(item instanceof int[])) {
                    return Collections.emptySet();
                }
            }
            return (Set<int[]>) result;
        } catch (Throwable e) {
            return Collections.emptySet();
        }
    }

    /** A parsed data: URL: its MIME type and payload bytes. */
    public static final class DataUrl {
        public final String mimeType;
        public final byte[] data;

        public DataUrl(String mimeType, byte[] data) {
            this.mimeType = mimeType;
            this.data = data;
        }
    }
}
