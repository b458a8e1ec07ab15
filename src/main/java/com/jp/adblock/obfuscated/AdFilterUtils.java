/*
 * Static helpers on one abstract class, most of them managing user-supplied ad-filter list URLs
 * stored as text files in a custom_ad_filters folder under the app's files directory. urls.txt is
 * parsed into http(s) URLs keyed by a normalized host-and-path form. status.txt holds a status per
 * normalized key, and announced.txt records which key and status pairs were already reported. The
 * cached URL list and the rules-present flag live in volatile fields, and status and announcement
 * file access is serialized on the shared lock. The remaining helpers scale or crop large images
 * read in 256-row strips, compute SHA-256 public-key pins, interpolate cyclic progress mappings,
 * build the browser menu, run Room transactions and tint or layer drawables.
 */
package com.jp.adblock.obfuscated;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.brop.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.zip.CRC32;
import androidx.graphics.shapes.Cubic;
import androidx.room.RoomDatabase;
import kotlin.collections.EmptySet;
import kotlin.collections.IntIterator;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;
import okio.ByteString;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.JobKt;
import kotlin.ResultKt;
import kotlin.text.Charsets;
import kotlin.sequences.SequencesKt;

public abstract class AdFilterUtils {

    /**
     * Whether rules.txt holds any non-blank text; null until getFilterEntries first reads the
     * file, then reused on later calls.
     */
    public static volatile Boolean hasRules;

    /**
     * Parsed URLs from urls.txt; null means the file must be parsed again, which saveUrls forces
     * after every write.
     */
    public static volatile List cachedUrls;

    /**
     * Monitor that serializes reads and rewrites of status.txt and announced.txt across
     * loadStatusMap, updateStatus and getUnannouncedLists.
     */
    public static final Object lock;

    public static final byte[] versionMark15 = {48, 49, 53, 0};

    public static final byte[] versionMark10 = {48, 49, 48, 0};

    public static final byte[] versionMark9 = {48, 48, 57, 0};

    public static final byte[] versionMark5 = {48, 48, 53, 0};

    public static final byte[] versionMark1 = {48, 48, 49, 0};

    public static final byte[] versionMarkAlt1 = {48, 48, 49, 0};

    public static final byte[] versionMark2 = {48, 48, 50, 0};

    /**
     * Abstract offset, margin and swipe hooks for subclasses; none of the static helpers in this
     * class call them.
     */
    public abstract float getFractionForOffset(int i);

    public abstract int getCurrentOffset();

    public abstract int getOffsetRange();

    public abstract int getCoordinatorOffset(CoordinatorLayout coordinatorLayout);

    public abstract void setMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams, int i);

    public abstract void setMarginRange(ViewGroup.MarginLayoutParams marginLayoutParams, int i, int i2);

    public abstract int getMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getViewOffset(View view);

    public abstract boolean canDragView(View view);

    public abstract int getMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getMaximumOffset();

    public abstract int getMinimumOffset();

    public abstract boolean shouldDismiss(View view, float f);

    public abstract boolean shouldCaptureMove(float f, float f2);

    public abstract boolean shouldSettleAt(float f);

    public abstract int getSwipeRange();

    static {
        lock = new Object();
    }

    public static Pair parseUrls(String str) {
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        Iterator it = new LineIterator(str);
        // First line that is neither a comment nor a valid http(s) URL
        String str2 = null;
        nextLine:
        while (it.hasNext()) {
            String str3 = (String) it.next();
            // Two-ended trim: start advances past whitespace and Unicode format characters, then
            // end moves back the same way. A line made only of such characters ends up empty.
            int end = str3.length() - 1;
            int start = 0;
            boolean startFound = false;
            while (start <= end) {
                char charAt = str3.charAt(!startFound ? start : end);
                boolean isSpace = CharUtils.isWhitespace(charAt) || Character.getType(charAt) == Character.FORMAT;
                if (!startFound) {
                    if (!isSpace) {
                        startFound = true;
                        continue;
                    }
                    start++;
                    continue;
                }
                if (!isSpace) {
                    break;
                }
                end--;
            }
            String obj = str3.subSequence(start, end + 1).toString();
            // Empty lines and lines starting with '!' or '#' are comments: they are neither
            // accepted nor reported as rejected.
            if (obj.length() != 0 && !StringUtils.startsWithChar(obj, '!') && !StringUtils.startsWithChar(obj, '#')) {
                int i = 0;
                while (true) {
                    if (i >= obj.length()) {
                        String lowerCase = obj.toLowerCase(Locale.ROOT);
                        String rest;
                        if (StringUtils.startsWith(lowerCase, "https://", false)) {
                            rest = obj.substring(8);
                        } else {
                            if (!StringUtils.startsWith(lowerCase, "http://", false)) {
                                break;
                            }
                            rest = obj.substring(7);
                        }
                        if (rest.length() > 0 && rest.charAt(0) != '/') {
                            linkedHashMap.putIfAbsent(normalizeUrl(obj), obj);
                            continue nextLine;
                        }
                        break;
                    }
                    if (CharUtils.isWhitespace(obj.charAt(i))) {
                        break;
                    }
                    i++;
                }
                // Only the first rejected line is remembered, so the caller can point the user at
                // one bad entry.
                if (str2 == null) {
                    str2 = obj;
                }
            }
        }
        Collection values = linkedHashMap.values();
        List list = CollectionUtils.toList(values);
        return new Pair(list, str2);
    }

    public static String normalizeUrl(String str) {
        String obj = StringUtils.trim(str).toString();
        // The text after "://" is cut at the first '#', then i is set to the first '/' or '?', or
        // -1 when there is neither.
        String substringBefore = StringUtils.substringBefore(StringUtils.substringAfter(obj, "://", obj), '#');
        int length = substringBefore.length();
        int i = 0;
        while (true) {
            if (i < length) {
                char charAt = substringBefore.charAt(i);
                if (charAt == '/' || charAt == '?') {
                    break;
                }
                i++;
            } else {
                i = -1;
                break;
            }
        }
        String lowerCase = (i < 0 ? substringBefore : substringBefore.substring(0, i)).toLowerCase(Locale.ROOT);
        // ":80" is stripped before ":443", then one trailing dot, so "a.com.:443" becomes
        // "a.com.", which then becomes "a.com".
        String host = StringUtils.removeSuffix(StringUtils.removeSuffix(StringUtils.removeSuffix(lowerCase, ":80"), ":443"), ".");
        String str2 = "/";
        if (i >= 0) {
            String withPath = substringBefore.substring(i);
            // A query with no path gets a slash in front: "a.com?x=1" gives "a.com/?x=1". With no
            // path or query at all the key ends in "/".
            str2 = StringUtils.startsWithChar(withPath, '?') ? "/".concat(withPath) : withPath;
        }
        return host.concat(str2);
    }

    /**
     * Lazily parses urls.txt into cachedUrls. Two threads racing here may each parse the file, and
     * both store an equal list.
     */
    public static List getCachedUrls(Context context) {
        List list = cachedUrls;
        if (list == null) {
            return AdFilterUtils.cachedUrls = (List) parseUrls(readFileOrEmpty(getCustomFile(context, "urls.txt"))).getFirst();
        }
        return list;
    }

    /**
     * A missing file, or a read that throws IOException, yields "" (the latter is logged), so
     * callers treat both as no content.
     */
    public static String readFileOrEmpty(File file) {
        try {
            if (file.exists()) {
                return FileTextUtils.readText(file);
            }
            return "";
        } catch (IOException e) {
            Log.e("CustomFilterSources", "Failed to read " + file.getName(), e);
            return "";
        }
    }

    public static File getCustomFile(Context context, String str) {
        return new File(new File(context.getFilesDir(), "custom_ad_filters"), str);
    }

    /**
     * Caps input at 30000 chars, preferring a line boundary. For example, a 40000-char text whose
     * last newline at or before index 30000 sits at 29990 is cut to its first 29990 chars.
     */
    public static String truncateAtNewline(String str) {
        int length = str.length();
        int limit = 30000;
        if (length <= 30000) {
            return str;
        }
        int lastNewline = StringUtils.lastIndexOf(str, '\n', 30000, 4);
        // A result of 0 or below (no newline found, or one only at index 0) falls back to a hard
        // cut at 30000.
        return str.substring(0, lastNewline > 0 ? lastNewline : limit);
    }

    /**
     * Writes trimmed text plus one trailing newline through a sibling ".tmp" file renamed over the
     * target. Readers therefore see either the old or the new content. The temp file is removed
     * and the IOException rethrown if writing or renaming fails.
     */
    public static void writeFileAtomically(File file, String str) throws IOException {
        String s = StringUtils.trim(str).toString();
        if (s.length() != 0) {
            s = s.concat("\n");
        }
        // Blank content deletes the target instead of writing an empty file.
        if (s.length() == 0) {
            file.delete();
            return;
        }
        File parentFile = file.getParentFile();
        if (parentFile != null) {
            parentFile.mkdirs();
        }
        // The temp file is named from the target's own name with ".tmp" appended, so two targets
        // in one folder never share a temp file.
        File file2 = new File(file.getParentFile(), StringFormatter.appendSuffix(file.getName(), ".tmp"));
        try {
            FileTextUtils.writeText(file2, s);
            if (!file2.renameTo(file)) {
                throw new IOException("rename failed");
            }
        } catch (IOException e) {
            file2.delete();
            throw e;
        }
    }

    /**
     * Saves the user's URL text, capped by truncateAtNewline, then passes the set of normalized
     * keys of the saved URLs to updateStatus inside a ConsumableCallbackWrapper.
     */
    public static void saveUrls(Context context, String str) throws IOException {
        writeFileAtomically(getCustomFile(context, "urls.txt"), truncateAtNewline(str));
        // The cache is cleared only after the write succeeds; if writing throws, the old cached
        // list and status are left as they were.
        cachedUrls = null;
        Iterable urls = (List) parseUrls(truncateAtNewline(str)).getFirst();
        HashSet hashSet = new HashSet<>();
        for (String url : (Iterable<String>) urls) {
            hashSet.add(normalizeUrl(url));
        }
        updateStatus(context, new ConsumableCallbackWrapper(1, hashSet));
    }

    /**
     * Reads status.txt under the lock and turns each line, through the FunctionDispatcher mapping
     * and filter, into a Pair of normalized key and status. getSourcePairs casts the values to
     * ListStatus.
     */
    public static Map loadStatusMap(Context context) {
        Map map;
        synchronized (lock) {
            String text = readFileOrEmpty(getCustomFile(context, "status.txt"));
            LineSequence lines = new LineSequence(4, text);
            FunctionDispatcher lineMapper = new FunctionDispatcher(4);
            ItemSequence mapped = SequencesKt.map(lines, lineMapper::map)::iterator;
            FunctionDispatcher pairFilter = new FunctionDispatcher(28);
            FilteringSequence filtered = new FilteringSequence(mapped, false, pairFilter);
            LinkedHashMap linkedHashMap = new LinkedHashMap<>();
            map = linkedHashMap;
            FilteringIterator it = new FilteringIterator(filtered);
            while (it.hasNext()) {
                Pair headerPair = (Pair) it.next();
                // Keys are unique in the map, so a key repeated in the file keeps the last line's
                // value at its first position.
                map.put(headerPair.getFirst(), headerPair.getSecond());
            }
            // Zero entries return an empty map and one entry a singleton map; only larger results
            // stay a LinkedHashMap. Callers must not modify the result.
            int size = map.size();
            if (size != 0) {
                if (size == 1) {
                    Map.Entry entry = (Map.Entry) linkedHashMap.entrySet().iterator().next();
                    map = Collections.singletonMap(entry.getKey(), entry.getValue());
                }
            } else {
                map = MapsKt.emptyMap();
            }
        }
        return map;
    }

    /**
     * Pairs each cached URL, in urls.txt order, with its status. URLs without a status line under
     * their normalized key are left out.
     */
    public static ArrayList getSourcePairs(Context context) {
        Map loadStatusMap = loadStatusMap(context);
        Iterable cachedUrls2 = getCachedUrls(context);
        ArrayList arrayList = new ArrayList<>();
        for (String str : (Iterable<String>) cachedUrls2) {
            ListStatus listStatus = (ListStatus) loadStatusMap.get(normalizeUrl(str));
            Pair headerPair;
            if (listStatus != null) {
                headerPair = new Pair(str, listStatus);
            } else {
                headerPair = null;
            }
            if (headerPair != null) {
                arrayList.add(headerPair);
            }
        }
        return arrayList;
    }

    /**
     * Same pairs as getSourcePairs minus those whose status is STALE.
     */
    public static ArrayList getActiveSources(Context context) {
        ArrayList sourcePairs = getSourcePairs(context);
        ArrayList arrayList = new ArrayList<>();
        int size = sourcePairs.size();
        int i = 0;
        while (i < size) {
            Object obj = sourcePairs.get(i);
            i++;
            if (((ListStatus) ((Pair) obj).getSecond()) == ListStatus.STALE) {
                continue;
            }
            arrayList.add(obj);
        }
        return arrayList;
    }

    /**
     * Original URL strings of the sources whose status is STALE, in urls.txt order.
     */
    public static ArrayList getStaleUrls(Context context) {
        List sourcePairs = getSourcePairs(context);
        ArrayList arrayList2 = new ArrayList<>();
        Iterator it = sourcePairs.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (((ListStatus) ((Pair) obj).getSecond()) == ListStatus.STALE) {
                arrayList2.add(obj);
            }
        }
        ArrayList collection = new ArrayList<>(CollectionSizeUtils.capacityFor(arrayList2, 10));
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
            collection.add((String) ((Pair) it2.next()).getFirst());
        }
        return collection;
    }

    /**
     * Returns status entries for current URLs whose key and status pair is not yet recorded in
     * announced.txt. It then records the current pairs, so a given status is returned once until
     * it changes.
     */
    public static LinkedHashMap getUnannouncedLists(Context context) {
        LinkedHashMap unannounced;
        // loadStatusMap locks the same monitor again; this works because Java monitors are
        // reentrant on the holding thread.
        synchronized (lock) {
            Iterable cachedUrls2 = getCachedUrls(context);
            HashSet hashSet = new HashSet<>();
            for (String url : (Iterable<String>) cachedUrls2) {
                hashSet.add(normalizeUrl(url));
            }
            Map loadStatusMap = loadStatusMap(context);
            LinkedHashMap linkedHashMap = new LinkedHashMap<>();
            // Status lines for URLs no longer in urls.txt are ignored and so drop out of
            // announced.txt on the next rewrite.
            for (Map.Entry entry : (Set<Map.Entry>) loadStatusMap.entrySet()) {
                if (hashSet.contains((String) entry.getKey())) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            File customFile = getCustomFile(context, "announced.txt");
            String readFileOrEmpty = readFileOrEmpty(customFile);
            LineIterator lines = new LineIterator(readFileOrEmpty);
            Set alreadyAnnounced;
            // Every line of announced.txt becomes a set member; filterUnannounced compares members
            // against "key", tab, status name.
            if (!lines.hasNext()) {
                alreadyAnnounced = EmptySet.INSTANCE;
            } else {
                Object first = lines.next();
                if (!lines.hasNext()) {
                    alreadyAnnounced = SetUtils.setOf(first);
                } else {
                    LinkedHashSet linkedHashSet = new LinkedHashSet<>();
                    linkedHashSet.add(first);
                    while (lines.hasNext()) {
                        linkedHashSet.add(lines.next());
                    }
                    alreadyAnnounced = linkedHashSet;
                }
            }
            unannounced = filterUnannounced(linkedHashMap, alreadyAnnounced);
            // The file is rewritten when something new is returned or when its line count differs
            // from the current entries. Equal counts with nothing new means the recorded pairs are
            // already current. A failed write is only logged, so the same entries may be returned
            // again next time.
            if (!unannounced.isEmpty() || alreadyAnnounced.size() != linkedHashMap.size()) {
                try {
                    writeFileAtomically(customFile, CollectionUtils.joinToString(linkedHashMap.entrySet(), "\n", null, null, new FunctionDispatcher(5), 30));
                } catch (IOException e) {
                    Log.e("CustomFilterSources", "Failed to save which list problems were shown", e);
                }
            }
        }
        return unannounced;
    }

    /**
     * Loads status.txt as raw key to text lines, lets the mapper edit that map in place, and
     * rewrites the file only if the contents changed. All of this runs under the lock, so
     * concurrent callers cannot lose each other's edits.
     */
    public static void updateStatus(Context context, Mapper mapper) {
        synchronized (lock) {
            File customFile = getCustomFile(context, "status.txt");
            LinkedHashMap linkedHashMap = new LinkedHashMap<>();
            String readFileOrEmpty = readFileOrEmpty(customFile);
            LineIterator lines = new LineIterator(readFileOrEmpty);
            while (lines.hasNext()) {
                // Lines that do not split into exactly two tab-separated parts are skipped.
                List parts = StringUtils.split((String) lines.next(), new char[]{'\t'}, 6);
                if (parts.size() != 2) {
                    parts = null;
                }
                if (parts != null) {
                    linkedHashMap.put(parts.get(0), parts.get(1));
                }
            }
            // The snapshot is taken before the mapper runs so the change check can compare against
            // it.
            HashMap hashMap = new HashMap<>(linkedHashMap);
            mapper.map(linkedHashMap);
            // Map.equals compares entries, not order or map class, so a mapper that only reorders
            // keys causes no write.
            if (!linkedHashMap.equals(hashMap)) {
                try {
                    Set entrySet = linkedHashMap.entrySet();
                    writeFileAtomically(customFile, CollectionUtils.joinToString(entrySet, "\n", null, null, new FunctionDispatcher(6), 30));
                } catch (IOException e) {
                    Log.e("CustomFilterSources", "Failed to save list status", e);
                }
            }
        }
    }

    /**
     * Builds one BookmarkEntry per cached URL with an id derived from the URL. It puts a "Custom
     * filters" entry with id 90 in front when rules.txt has content.
     */
    public static ArrayList getFilterEntries(Context context) {
        HashSet hashSet = new HashSet<>();
        Iterable cachedUrls2 = getCachedUrls(context);
        ArrayList arrayList = new ArrayList<>(CollectionSizeUtils.capacityFor(cachedUrls2, 10));
        for (String str : (Iterable<String>) cachedUrls2) {
            CRC32 crc32 = new CRC32();
            byte[] bytes = normalizeUrl(str).getBytes(Charsets.UTF_8);
            crc32.update(bytes);
            // Stable id from the URL checksum, probing upwards on collisions
            int id = (int) (crc32.getValue() % 1000000000L) + 1000000000;
            while (!hashSet.add(id)) {
                // A taken id moves to the next value; only at Integer.MAX_VALUE does the search
                // restart at 1000000000.
                if (id == Integer.MAX_VALUE) {
                    id = 1000000000;
                    continue;
                }
                id++;
            }
            arrayList.add(new BookmarkEntry(id, 1016, str, str));
        }
        // hasRules caches the blank check of rules.txt; this method only reads the file while the
        // field is null.
        Boolean bool = hasRules;
        boolean booleanValue;
        if (bool != null) {
            booleanValue = bool;
        } else {
            booleanValue = !StringUtils.isBlank(readFileOrEmpty(getCustomFile(context, "rules.txt")));
            AdFilterUtils.hasRules = booleanValue;
        }
        if (!booleanValue) {
            return arrayList;
        }
        return CollectionUtils.plus(ListUtils.listOf(new BookmarkEntry(90, 1018, (String) null, "Custom filters")), arrayList);
    }

    /**
     * Produces a certificate pin of the form "sha256/" followed by the Base64 of the SHA-256
     * digest of the public key's encoded form.
     */
    public static String publicKeyPin(X509Certificate certificate) throws NoSuchAlgorithmException {
        StringBuilder builder = new StringBuilder("sha256/");
        ByteString empty = ByteString.EMPTY;
        // getEncoded gives the key's standard encoded form, so the pin depends only on the key and
        // not on the rest of the certificate.
        byte[] encoded = certificate.getPublicKey().getEncoded();
        int length = encoded.length;
        BoundsUtils.checkOffsetAndCount(encoded.length, 0L, length);
        int i = 0;
        byte[] keyBytes;
        ByteString key = new ByteString(keyBytes = ArrayUtils.copyOfRange(encoded, 0, length));
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(keyBytes, 0, key.size());
        byte[] hash = digest.digest();
        new ByteString(Objects.requireNonNull(hash));
        byte[] alphabet = Base64Table.ALPHABET;
        // Base64 encoding of the hash, with '=' padding
        byte[] out = new byte[(hash.length + 2) / 3 * 4];
        int fullEnd = hash.length - hash.length % 3;
        int pos = 0;
        while (i < fullEnd) {
            byte b = hash[i];
            int i3 = i + 2;
            byte b1 = hash[i + 1];
            i += 3;
            byte b2 = hash[i3];
            // Each 3-byte group's 24 bits are split into four 6-bit indexes into the Base64Table
            // alphabet. The & 0xff masks stop sign extension of negative bytes.
            out[pos] = alphabet[(b & 0xff) >> 2];
            out[pos + 1] = alphabet[(b & 3) << 4 | (b1 & 0xff) >> 4];
            int i4 = pos + 3;
            out[pos + 2] = alphabet[(b1 & 0xf) << 2 | (b2 & 0xff) >> 6];
            pos += 4;
            out[i4] = alphabet[b2 & 0x3f];
        }
        // One leftover byte gives two chars plus "=="; two leftover bytes give three chars plus
        // "=".
        int remaining = hash.length - fullEnd;
        if (remaining != 1) {
            if (remaining == 2) {
                byte b = hash[i];
                byte b1 = hash[i + 1];
                out[pos] = alphabet[(b & 0xff) >> 2];
                int i4 = pos + 2;
                out[pos + 1] = alphabet[(b & 3) << 4 | (b1 & 0xff) >> 4];
                pos += 3;
                out[i4] = alphabet[(b1 & 0xf) << 2];
                out[pos] = 61;
            }
        } else {
            byte b = hash[i];
            out[pos] = alphabet[(b & 0xff) >> 2];
            int i4 = pos + 2;
            out[pos + 1] = alphabet[(b & 3) << 4];
            pos += 3;
            out[i4] = 61;
            out[pos] = 61;
        }
        return builder.append(new String(out, Charsets.UTF_8)).toString();
    }

    /**
     * Downscales a row-stored image into a list of bitmap tiles, each up to 2048 rows tall, and
     * returns them with the scale used. The job is checked between strips so cancellation stops
     * the work; every tile created so far is recycled on any failure.
     */
    public static ScaledBitmaps renderScaledBitmaps(PixelRowFile rows, int maxWidth, long maxBytes, kotlinx.coroutines.Job job) {
        try {
            double pixelCount = (double) rows.columns * rows.rowCount;
            // Scale is the smallest of 1, maxWidth over columns, and the square root of the pixel
            // budget over the pixel count, at 4 bytes per ARGB_8888 pixel. For example 1000x10000
            // with maxWidth 500 and maxBytes 8000000 gives min(1, 0.5, sqrt(0.2) = 0.447), so the
            // output is 447x4473.
            float scale = (float) Math.min(1.0, Math.min((double) maxWidth / rows.columns, Math.sqrt(maxBytes / 4L / pixelCount)));
            int width = Math.max(1, (int) (rows.columns * scale));
            int height = Math.max(1, (int) (float) Math.ceil(rows.rowCount * scale));
            ArrayList list = new ArrayList<>();
            try {
                // Source rows are read in strips of up to 256 lines and drawn scaled into tiles of up to 2048 lines
                Bitmap strip = Bitmap.createBitmap(rows.columns, 256, Bitmap.Config.ARGB_8888);
                try {
                    int[] pixels = new int[rows.columns * 256];
                    // Flag 2 is Paint.FILTER_BITMAP_FLAG, giving bilinear filtering when strips
                    // are scaled down.
                    Paint paint = new Paint(2);
                    Bitmap tile;
                    // With the example above, tiles are 2048, 2048 and 377 rows tall; each pass
                    // advances top by the tile just made.
                    for (int top = 0; top < height; top += tile.getHeight()) {
                        tile = Bitmap.createBitmap(width, Math.min(2048, height - top), Bitmap.Config.ARGB_8888);
                        list.add(tile);
                        Canvas canvas = new Canvas(tile);
                        float topF = top;
                        // One extra source row above and below the tile's range, clamped to the
                        // image, so filtering at tile edges has neighbouring rows.
                        int row = Math.max(0, (int) (topF / scale) - 1);
                        int end = Math.min(rows.rowCount, (int) (float) Math.ceil((top + tile.getHeight()) / scale) + 1);
                        while (row < end) {
                            JobKt.ensureActive(job);
                            int count = Math.min(256, end - row);
                            rows.readRows(row, count, pixels);
                            int stride = rows.columns;
                            strip.setPixels(pixels, 0, stride, 0, 0, stride, count);
                            // row advances by count inside the destination rectangle, so each
                            // strip lands at its own scaled offset relative to the tile's top.
                            canvas.drawBitmap(strip, new Rect(0, 0, rows.columns, count),
                                    new RectF(0.0F, row * scale - topF, width, (row += count) * scale - topF), paint);
                        }
                    }
                } finally {
                    strip.recycle();
                }
            } catch (Throwable t) {
                int size = list.size();
                int i = 0;
                while (i < size) {
                    Object o = list.get(i);
                    i++;
                    ((Bitmap) o).recycle();
                }
                throw t;
            }
            return new ScaledBitmaps(list, scale);
        } catch (Throwable t) {
            // Rethrows whatever was caught unchanged, checked or not, without declaring it.
            throw sneakyThrow(t);
        }
    }

    /**
     * Maps progress f through a cyclic piecewise-linear table: floatList holds breakpoints and
     * floatList2 the values at the same indexes. The result is taken on the segment containing f,
     * with differences taken through Angles.wrapAngle with period 1.
     */
    public static final float interpolate(FloatList floatList, FloatList floatList2, float f) {
        // The negated comparisons also reject NaN, since every comparison with NaN is false.
        if (!(0.0F <= f) || !(f <= 1.0F)) {
            String message = "Invalid progress: " + f;
            throw new IllegalArgumentException(message.toString());
        }
        Iterator iterator = MathUtils.intRange(0, floatList.size).iterator();
        while (iterator.hasNext()) {
            int nextInt = ((IntIterator) iterator).nextInt();
            float start = floatList.get(nextInt);
            int following = nextInt + 1;
            float end = floatList.get(following % floatList.size);
            // A normal segment matches when start <= f <= end. A segment whose end is below its
            // start crosses 1 back to 0 and matches when f >= start or f <= end, so 0.9 to 0.1
            // covers both 0.95 and 0.05.
            if (end >= start ? start <= f && f <= end : f >= start || f <= end) {
                int nextIndex = following % floatList.size;
                // Segments shorter than 0.001 use their midpoint fraction 0.5 instead of dividing
                // by a near-zero span.
                float span = Angles.wrapAngle(floatList.get(nextIndex) - floatList.get(nextInt), 1.0F);
                return Angles.wrapAngle(Angles.wrapAngle(floatList2.get(nextIndex) - floatList2.get(nextInt), 1.0F)
                        * (span < 0.001F ? 0.5F : Angles.wrapAngle(f - floatList.get(nextInt), 1.0F) / span) + floatList2.get(nextInt), 1.0F);
            }
        }
        // Reached when no segment contains f, for example when the breakpoint list is empty.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Logs a warning rather than throwing when a mapping is malformed. This happens when any value
     * is outside 0..1, or when the values drop more than once going through the list. For example
     * [0.2, 0.8, 0.1, 0.5, 0.0] has two drops, 0.8 to 0.1 and 0.5 to 0.0, and triggers the wrap
     * warning.
     */
    public static final void checkMapping(FloatList ht) {
        boolean z = true;
        int i = 0;
        int size = ht.size;
        for (int i2 = 0; i2 < size; i2++) {
            float f = ht.content[i2];
            // Once one value is out of range the flag stays false, so the range warning wins and
            // the drop count is skipped.
            if (z && 0.0f <= f && f <= 1.0f) {
                z = true;
            } else {
                z = false;
            }
        }
        if (z) {
            Iterable intSpan = MathUtils.intRange(1, ht.size);
            if (!(intSpan instanceof Collection) || !((Collection) intSpan).isEmpty()) {
                Iterator iterator = intSpan.iterator();
                while (true) {
                    IntIterator it = (IntIterator) iterator;
                    if (!it.hasNext()) {
                        break;
                    }
                    int nextInt = it.nextInt();
                    // Counts positions where a value is lower than the one before it. A single
                    // drop is the one allowed wrap from the end of the cycle back to its start.
                    if (ht.get(nextInt) < ht.get(nextInt - 1) && ++i < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            if (i > 1) {
                Logger2.warn("FloatMapping - Progress wraps more than once: ".concat(FloatList.toDisplayString(ht, 31)));
                return;
            }
            return;
        }
        Logger2.warn("FloatMapping - Progress outside of range: ".concat(FloatList.toDisplayString(ht, 31)));
    }

    /**
     * Builds the main menu in display order. z, z2 and MyPrefMgr values fill the fifth constructor
     * argument for the toggle items; z3 negated fills the sixth for the bookmark, speed dial,
     * translate and page info items.
     */
    public static List getMenuItems(boolean z, boolean z2, boolean z3) {
        boolean notIncognito;
        Iterable iterable = ListUtils.asList(new MenuItem2[]{new MenuItem2("refresh_stop", R.drawable.ic_refresh_black_24dp, R.string.refresh, 0, false, false, 48),
                new MenuItem2("add_to_bookmark", R.drawable.bookmark_toggle, R.string.add_to_bookmarks, 1, false, notIncognito = !z3),
                new MenuItem2("add_to_speed_dial", R.drawable.ic_dialpad_24dp, R.string.add_to_speed_dial, 2, false, notIncognito),
                new MenuItem2("auto_rotate", R.drawable.ic_screen_rotation, R.string.auto_rotate, 3, MyPrefMgr.isAutoRotate(), false, 32),
                new MenuItem2("forward", R.drawable.ic_arrow_forward_black_24dp, R.string.forward, 4, false, false, 48),
                new MenuItem2("save_as", R.drawable.ic_save_black_24dp, R.string.save_as, 5, false, false, 48),
                new MenuItem2("add_to_launcher", R.drawable.ic_add_to_launcher, R.string.add_to_launcher, 6, false, false, 48),
                new MenuItem2("share", R.drawable.ic_link_share, R.string.share_or_open_with, 7, false, false, 48),
                new MenuItem2("reader_mode", R.drawable.ic_reader_mode, R.string.reader_mode, 8, z, false, 32),
                new MenuItem2("dark_mode", R.drawable.ic_dark_mode, R.string.dark_mode, 9, MyPrefMgr.isInDarkMode(), false, 32),
                new MenuItem2("fullscreen", R.drawable.ic_full_screen, R.string.full_screen, 10, MyPrefMgr.isInFullScreenMode(), false, 32),
                new MenuItem2("desktop_site", R.drawable.ic_desktop_24dp, R.string.desktop_site, 11, z2, false, 32),
                new MenuItem2("no_images", R.drawable.no_image, R.string.no_images_mode, 12, !MyPrefMgr.isAllowImages(), false, 32),
                new MenuItem2("zoom", R.drawable.ic_zoom_in_black_24dp, R.string.zoom, 13, false, false, 48),
                new MenuItem2("find_on_page", R.drawable.ic_find_in_page_black_24dp, R.string.find_on_page, 14, false, false, 48),
                new MenuItem2("bookmarks", R.drawable.bookmarks, R.string.bookmarks, 15, false, false, 48),
                new MenuItem2("history", R.drawable.ic_history_black_24dp, R.string.history, 16, false, false, 48),
                new MenuItem2("downloads", R.drawable.ic_download_list, R.string.downloads, 17, false, false, 48),
                new MenuItem2("back", R.drawable.ic_arrow_back_black_24dp, R.string.back, 18, false, false, 48),
                new MenuItem2("translate", R.drawable.ic_translate_black_24dp, R.string.translate, 19, false, notIncognito, 16),
                new MenuItem2("page_info", R.drawable.ic_info_outline_black_24dp, R.string.page_info, 20, false, notIncognito, 16),
                new MenuItem2("new_private_tab", R.drawable.ic_add_private_tab, R.string.new_private_tab, 21, false, false, 48),
                new MenuItem2("settings", R.drawable.ic_settings, R.string.settings, 22, false, false, 48),
                new MenuItem2("edit_menu", R.drawable.ic_edit_pencil, R.string.edit_menu, 23, false, false, 48),
                new MenuItem2("exit", R.drawable.ic_fire, R.string.exit, 24, false, false, 48)});
        // These ids are removed from the result even though they are built above.
        List list2 = ListUtils.asList(new String[]{"add_to_bookmark", "add_to_speed_dial", "bookmarks", "history", "new_private_tab"});
        ArrayList arrayList2 = new ArrayList<>();
        for (Object next : iterable) {
            if (!list2.contains(((MenuItem2) next).id)) {
                arrayList2.add(next);
            }
        }
        ArrayList arrayList3 = new ArrayList<>(arrayList2);
        MenuItem2 menuItem22 = null;
        for (Object item : arrayList3) {
            if (StringUtils.areEqual(((MenuItem2) item).id, "back")) {
                menuItem22 = (MenuItem2) item;
                break;
            }
        }
        // "back" is moved to index 1 here and to index 2 by the next block, so the returned list
        // has "back" third.
        if (menuItem22 != null) {
            arrayList3.remove(menuItem22);
            arrayList3.add(1, menuItem22);
        }
        MenuItem2 menuItem24 = null;
        for (Object item : arrayList3) {
            if (StringUtils.areEqual(((MenuItem2) item).id, "back")) {
                menuItem24 = (MenuItem2) item;
                break;
            }
        }
        if (menuItem24 != null) {
            arrayList3.remove(menuItem24);
            arrayList3.add(2, menuItem24);
        }
        return arrayList3;
    }

    /**
     * Keeps entries whose "key", tab, status name string is absent from the set, preserving
     * insertion order. An entry whose status changed counts as new again.
     */
    public static LinkedHashMap filterUnannounced(LinkedHashMap linkedHashMap, Set set) {
        LinkedHashMap linkedHashMap2 = new LinkedHashMap<>();
        Iterator it = linkedHashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (!set.contains(((String) entry.getKey()) + "\t" + ((ListStatus) entry.getValue()).name())) {
                linkedHashMap2.put(entry.getKey(), entry.getValue());
            }
        }
        return linkedHashMap2;
    }

    /**
     * Passes the eight floats straight to Cubic, which reads them as x,y pairs: first anchor,
     * first control, second control, second anchor.
     */
    public static final Cubic makeQuad(float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8) {
        return new Cubic(new float[]{f, f2, f3, f4, f5, f6, f7, f8});
    }

    /**
     * Gives the Java class for a Kotlin class reference; primitive-backed types come back as
     * primitive classes such as int.
     */
    public static final Class getJavaClass(KClass typeReference) {
        Class javaClass = JvmClassMappingKt.getJavaClass(typeReference);
        return javaClass;
    }

    /**
     * Retries when compareAndSet fails while the field still holds the expected value, which
     * covers a spurious failure. It returns false only once another thread has stored a different
     * value.
     */
    public static boolean compareAndSwapRetry(AtomicReferenceFieldUpdater atomicReferenceFieldUpdater, Object holder, Object obj, Object obj2) {
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(holder, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(holder) == obj);
        return false;
    }

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }

    /**
     * Writes the rect region of a row-stored image, with strokes drawn over it, to the stream
     * through RowImageWriter, 256 rows at a time. Strokes use full-image coordinates. The job is
     * checked before each strip, and the strip bitmap is recycled on every path.
     */
    public static void writeCroppedImage(PixelRowFile pixelRowFile, Rect rect, List list, OutputStream outputStream, kotlinx.coroutines.Job job) {
        try {
            // The rect must lie inside the image and be non-empty; otherwise it throws
            // IllegalArgumentException naming the rect.
            if (rect.left < 0 || rect.top < 0 || rect.right > pixelRowFile.columns || rect.bottom > pixelRowFile.rowCount || rect.isEmpty()) {
                String str = "crop " + rect;
                throw new IllegalArgumentException(str.toString());
            }
            int width = rect.width();
            // Paths and paints are both built from list in the same order, so index i in one
            // matches index i in the other during drawing.
            ArrayList segmentPaths = new ArrayList<>(CollectionSizeUtils.capacityFor(list, 10));
            for (StrokeData strokeSegment : (List<StrokeData>) list) {
                Path path = strokeSegment.toPath();
                segmentPaths.add(new Pair(strokeSegment, path));
            }
            ArrayList paints = new ArrayList<>(CollectionSizeUtils.capacityFor(list, 10));
            for (StrokeData strokeSegment : (List<StrokeData>) list) {
                int color = strokeSegment.color;
                float strokeWidth = strokeSegment.strokeWidth;
                // Flag 1 is Paint.ANTI_ALIAS_FLAG; round caps and joins keep stroke ends smooth.
                Paint paint = new Paint(1);
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paints.add(paint);
            }
            // The strip bitmap is only as wide as the crop. For a rect from (100,300) to (400,900)
            // it is 300 wide, and the loop reads strips starting at rows 300, 556 and 812 of 256,
            // 256 and 88 rows.
            Bitmap createBitmap = Bitmap.createBitmap(width, 256, Bitmap.Config.ARGB_8888);
            Canvas canvas;
            RowImageWriter writer;
            int[] rowPixels;
            int[] cropPixels;
            try {
                canvas = new Canvas(createBitmap);
                rowPixels = new int[pixelRowFile.columns * 256];
                cropPixels = new int[width * 256];
                writer = new RowImageWriter(outputStream, width, rect.height());
            } catch (Throwable th) {
                createBitmap.recycle();
                throw th;
            }
            try {
                int min;
                // The crop is processed in strips of up to 256 rows with the strokes drawn over them
                for (int top = rect.top; top < rect.bottom; top += min) {
                    JobKt.ensureActive(job);
                    min = Math.min(256, rect.bottom - top);
                    pixelRowFile.readRows(top, min, rowPixels);
                    // Offset rect.left with stride columns copies just the crop's columns of each
                    // full-width row into the strip.
                    createBitmap.setPixels(rowPixels, rect.left, pixelRowFile.columns, 0, 0, width, min);
                    canvas.save();
                    float left = -(float) rect.left;
                    float topF = top;
                    // Shifting by the crop's left edge and the strip's top edge lets stroke paths
                    // in image coordinates land in the right place within the strip.
                    canvas.translate(left, -topF);
                    int size = segmentPaths.size();
                    int index = 0;
                    int i1 = 0;
                    while (i1 < size) {
                        Object o = segmentPaths.get(i1);
                        i1++;
                        int nextIndex = index + 1;
                        if (index < 0) {
                            ListUtils.throwIndexOverflow();
                            throw null;
                        }
                        Pair headerPair = (Pair) o;
                        StrokeData strokeSegment = (StrokeData) headerPair.getFirst();
                        Path path = (Path) headerPair.getSecond();
                        RectF bounds = strokeSegment.bounds;
                        // Only strokes whose bounds overlap the strip's rows are drawn; a stroke
                        // spanning several strips is drawn once in each.
                        if (bounds.bottom >= topF && bounds.top <= top + min) {
                            canvas.drawPath(path, (Paint) paints.get(index));
                        }
                        index = nextIndex;
                    }
                    canvas.restore();
                    // Only the first min rows are read back, so rows left over from a taller
                    // earlier strip are never written.
                    createBitmap.getPixels(cropPixels, 0, width, 0, 0, width, min);
                    for (int row = 0; row < min; row++) {
                        writer.writeRow(cropPixels, row * width);
                    }
                }
            } catch (Throwable th) {
                // Closes the writer while keeping the original throwable as the one thrown, then
                // recycles the bitmap whatever close does.
                try {
                    CloseableUtils.closeFinally(writer, th);
                } finally {
                    createBitmap.recycle();
                }
                throw th;
            }
            // A failure while closing, which may flush the writer's remaining output, still
            // recycles the bitmap before propagating.
            try {
                writer.close();
            } catch (Throwable th) {
                createBitmap.recycle();
                throw th;
            }
            createBitmap.recycle();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Runs the mapper's block as a database transaction from a coroutine and returns its result or
     * the suspension marker.
     */
    public static final Object withTransaction(RoomDatabase database, Mapper mapper, SuspendContinuation continuation) {
        // Already inside a transaction on an open database: the block runs directly in the current
        // continuation, joining that transaction.
        if (database.isOpen() && database.inTransaction()) {
            return mapper.map(continuation);
        }
        // Without a ContinuationInterceptor in the context there is no dispatcher to switch from,
        // so the block runs directly.
        if (continuation.getContext().get(ContinuationInterceptor.Key) == null) {
            return mapper.map(continuation);
        }
        SuspendTaskRunner runner = new SuspendTaskRunner(mapper, 10);
        // A TransactionElement in the context supplies the dispatcher of a transaction that is
        // already running, and withContext moves the work onto it.
        TransactionElement element = (TransactionElement) continuation.getContext().get(TransactionElement.KEY);
        ContinuationInterceptor dispatcher;
        if (element != null) {
            dispatcher = element.dispatcher;
        } else {
            dispatcher = null;
        }
        if (dispatcher != null) {
            return CoroutineHelpers.withContext(dispatcher, runner, continuation);
        }
        // Otherwise the work is handed to the database's transaction executor and this coroutine
        // suspends on a cancellable continuation until TransactionRunnable resumes it.
        CancellableContinuationImpl call = new CancellableContinuationImpl(ContinuationUtils.intercepted(continuation), 1);
        call.initCancellability();
        try {
            java.util.concurrent.Executor executor = database.getTransactionExecutor();
            executor.execute(new TransactionRunnable(call, database, runner, 3));
        } catch (RejectedExecutionException e) {
            call.resumeWith(ResultKt.createFailure(new IllegalStateException("Unable to acquire a thread to perform the database transaction.", e)));
        }
        // getResult returns the value if already resumed, otherwise the suspension marker.
        return call.getResult();
    }

    /**
     * Returns a state set containing android.R.attr.state_checked. An array that already has it is
     * returned unchanged; otherwise the first 0 slot is filled in a clone or the array is copied
     * one longer. For example [a, 0] becomes [a, checked].
     */
    public static int[] withCheckedState(int[] iArr) {
        for (int i = 0; i < iArr.length; i++) {
            int i2 = iArr[i];
            if (i2 == android.R.attr.state_checked) {
                return iArr;
            }
            if (i2 == 0) {
                int[] iArr3 = (int[]) iArr.clone();
                iArr3[i] = android.R.attr.state_checked;
                return iArr3;
            }
        }
        int[] iArr4 = Arrays.copyOf(iArr, iArr.length + 1);
        iArr4[iArr.length] = android.R.attr.state_checked;
        return iArr4;
    }

    /**
     * Null drawable gives null and null tint gives the drawable untouched. Otherwise the tint list
     * and optional mode are applied to a mutated drawable.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (drawable == null) {
            return null;
        }
        if (colorStateList == null) {
            return drawable;
        }
        // mutate makes the drawable's state its own, so the tint does not spread to other
        // drawables sharing the same constant state.
        Drawable mutate = drawable.mutate();
        mutate.setTintList(colorStateList);
        if (mode != null) {
            mutate.setTintMode(mode);
        }
        return mutate;
    }

    /**
     * Layers drawable2 centered over drawable. A null argument returns the other one.
     */
    public static Drawable combineDrawables(Drawable drawable, Drawable drawable2, int i, int i2) {
        if (drawable == null) {
            return drawable2;
        }
        if (drawable2 == null) {
            return drawable;
        }
        // A size of -1 means: use the overlay's intrinsic size, and if that is also -1, the
        // base's.
        if (i == -1) {
            i = drawable2.getIntrinsicWidth();
        }
        int intrinsicWidth = i;
        if (intrinsicWidth == -1) {
            intrinsicWidth = drawable.getIntrinsicWidth();
        }
        if (i2 == -1) {
            i2 = drawable2.getIntrinsicHeight();
        }
        int intrinsicHeight = i2;
        if (intrinsicHeight == -1) {
            intrinsicHeight = drawable.getIntrinsicHeight();
        }
        int intrinsicWidth2 = drawable.getIntrinsicWidth();
        // An overlay larger than the base in either dimension is shrunk to fit inside it, keeping
        // its aspect ratio. For example, on a 100x100 base a 200x50 overlay has ratio 4, at least
        // the base's 1, so it becomes 100x25.
        if (intrinsicWidth > intrinsicWidth2 || intrinsicHeight > drawable.getIntrinsicHeight()) {
            float f = ((float) intrinsicWidth) / ((float) intrinsicHeight);
            float intrinsicWidth3 = ((float) drawable.getIntrinsicWidth()) / ((float) drawable.getIntrinsicHeight());
            if (f >= intrinsicWidth3) {
                intrinsicWidth = drawable.getIntrinsicWidth();
                intrinsicHeight = (int) (((float) intrinsicWidth) / f);
            } else {
                intrinsicHeight = drawable.getIntrinsicHeight();
                intrinsicWidth = (int) (f * ((float) intrinsicHeight));
            }
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, drawable2});
        layerDrawable.setLayerSize(1, intrinsicWidth, intrinsicHeight);
        // Gravity 17 is Gravity.CENTER, centering layer 1 inside the base's bounds.
        layerDrawable.setLayerGravity(1, 17);
        return layerDrawable;
    }

    /**
     * Extracts colors only from plain color drawables; any other drawable type, or null, gives
     * null.
     */
    public static ColorStateList toColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        if (drawable instanceof ColorStateListDrawable) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }

    /**
     * Like getJavaClass but with primitive classes replaced by their wrapper classes (void becomes
     * Void), so the result can be used in instance checks on boxed values.
     */
    public static final Class getBoxedJavaClass(KClass typeReference) {
        Class javaClass = JvmClassMappingKt.getJavaClass(typeReference);
        if (javaClass.isPrimitive()) {
            switch (javaClass.getName()) {
                case "double":
                    return Double.class;
                case "int":
                    return Integer.class;
                case "byte":
                    return Byte.class;
                case "char":
                    return Character.class;
                case "long":
                    return Long.class;
                case "void":
                    return Void.class;
                case "boolean":
                    return Boolean.class;
                case "float":
                    return Float.class;
                case "short":
                    return Short.class;
                default:
                    break;
            }
        }
        return javaClass;
    }

    /**
     * Generic cast trick: T is erased at runtime, so any throwable, checked or not, is thrown as
     * is without being declared. The RuntimeException return type only lets callers write "throw
     * sneakyThrow(t)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
