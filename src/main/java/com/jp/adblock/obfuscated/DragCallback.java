/*
 * Gathers static helpers and a set of drag hooks on one abstract class. The download formatters
 * turn a DownloadInfo's byte counts, status, speed and remaining time into display text:
 * formatFileSize is the building block that buildProgressText, formatRemainingTime and
 * formatSizeSummary call, and their pieces are joined with " · " after empty or null pieces are
 * dropped. toObjectArray and toTypedArray copy a collection into an array, trusting its iterator
 * over its reported size. Subclasses must supply capture, release and drag range, while the other
 * hooks default to doing nothing or returning zero.
 */
package com.jp.adblock.obfuscated;

import kotlin.Pair;

import kotlinx.coroutines.internal.Symbol;
import android.content.Context;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.icu.util.TimeUnit;
import android.view.View;

import com.bumptech.glide.Registry;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.MathContext;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import np.NPFog;
import kotlin.collections.ArraysKt;
import kotlin.collections.builders.SetBuilder;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlin.coroutines.CoroutineContext;

public abstract class DragCallback {
    /**
     * These are public and non-final, so any caller can change them at run time for every user of
     * this class; enabled is volatile so a change made on one thread is seen by readers on others.
     */
    public static long shortTimeoutMs = 3000L;
    public static long longTimeoutMs = 30000L;
    public static int retryCount = 3;
    public static volatile boolean enabled = true;
    /**
     * Shared zero-length array returned by toObjectArray for empty input, so callers get the same
     * instance each time rather than a fresh array.
     */
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final Symbol NULL_VALUE = new Symbol("NULL");

    /**
     * headers and extras are plain assignments, so target shares those references with source
     * afterwards.
     */
    public static final void copyDownloadState(DownloadInfo source, DownloadInfo target) {
        // A null argument fails here with NullPointerException before target is touched, so there
        // is no partial copy.
        Objects.requireNonNull(source);
        Objects.requireNonNull(target);
        // Copies in place instead of replacing target, so every holder of target sees the new
        // values; a DownloadInfo field not listed below keeps target's old value.
        target.id = source.id;
        target.namespace = source.namespace;
        target.url = source.url;
        target.file = source.file;
        target.retries = source.retries;
        target.headers = source.headers;
        target.extras = source.extras;
        target.downloadedBytes = source.downloadedBytes;
        target.totalBytes = source.totalBytes;
        target.status = source.status;
        target.networkType = source.networkType;
        target.error = source.error;
        target.createdAt = source.createdAt;
        target.updatedAt = source.updatedAt;
        target.policy = source.policy;
        target.priority = source.priority;
        target.group = source.group;
        target.tag = source.tag;
        target.maxRetries = source.maxRetries;
        target.bytesPerSecond = source.bytesPerSecond;
        target.remainingMillis = source.remainingMillis;
    }

    /**
     * Sizes the result from size() but trusts the iterator: fewer elements than reported gives a
     * trimmed copy, more gives a grown array.
     */
    public static final Object[] toObjectArray(Collection<?> collection) {
        int size = collection.size();
        if (size == 0) {
            return EMPTY_ARRAY;
        } else {
            Iterator iterator = collection.iterator();
            if (!iterator.hasNext()) {
                return EMPTY_ARRAY;
            } else {
                Object[] result = new Object[size];
                int index = 0;

                while(true) {
                    int next = index + 1;
                    result[index] = iterator.next();
                    // The array is full, so the method either finishes or grows it, depending on
                    // whether the iterator has more.
                    if (next >= result.length) {
                        if (!iterator.hasNext()) {
                            return result;
                        }

                        // The collection yielded more elements than its size reported: grow by half.
                        int newLength = next * 3 + 1 >>> 1;
                        // Growth is (next*3+1)>>>1, e.g. next 4 gives 13>>>1 = 6; if the sum wraps
                        // so the new length is not larger, it is capped at 2147483645, and an
                        // array already at that cap throws OutOfMemoryError.
                        if (newLength <= next) {
                            newLength = 2147483645;
                            if (next >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }

                        result = Arrays.copyOf(result, newLength);
                    } else if (!iterator.hasNext()) {
                        // The iterator ran out early, so the copy keeps only the elements read,
                        // e.g. size 5 with 3 elements gives a length-3 array.
                        return Arrays.copyOf(result, next);
                    }

                    index = next;
                }
            }
        }
    }

    /**
     * Follows the Collection.toArray(T[]) pattern: typeSample is filled and returned when it has
     * room, otherwise a new array of its runtime component type is made with the reported size.
     */
    public static final Object[] toTypedArray(Collection<?> collection, Object[] typeSample) {
        int size = collection.size();
        int i = 0;
        if (size == 0) {
            // Empty input returns typeSample itself, with a null written at index 0 when it has
            // any slots.
            if (typeSample.length > 0) {
                typeSample[0] = null;
            }
            return typeSample;
        } else {
            Iterator iterator = collection.iterator();
            if (!iterator.hasNext()) {
                if (typeSample.length > 0) {
                    typeSample[0] = null;
                }

                return typeSample;
            } else {
                Object[] result;
                if (size <= typeSample.length) {
                    result = typeSample;
                } else {
                    // Creating the array by reflection keeps typeSample's component type, so e.g.
                    // a String[] sample yields a String[] result.
                    Object created = Array.newInstance(typeSample.getClass().getComponentType(), size);
                    Objects.requireNonNull(created);
                    result = (Object[]) created;
                }

                while(true) {
                    int next = i + 1;
                    result[i] = iterator.next();
                    if (next >= result.length) {
                        if (!iterator.hasNext()) {
                            return result;
                        }

                        // The collection yielded more elements than its size reported: grow by half.
                        int newLength = next * 3 + 1 >>> 1;
                        if (newLength <= next) {
                            newLength = 2147483645;
                            if (next >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }

                        result = Arrays.copyOf(result, newLength);
                    } else if (!iterator.hasNext()) {
                        if (result == typeSample) {
                            // Filling the caller's array with room to spare puts a null just after
                            // the last element, e.g. 3 elements into a length-5 array sets index 3
                            // to null and leaves index 4 as it was.
                            typeSample[next] = null;
                            return typeSample;
                        }

                        // A grown or newly created array is trimmed to the count actually read.
                        return Arrays.copyOf(result, next);
                    }

                    i = next;
                }
            }
        }
    }

    public static void updateCardPadding(androidx.cardview.widget.CardView builder) {
        // CardView's delegate is package-private: setting the content padding again makes the card
        // recompute its padding the same way.
        builder.setContentPadding(builder.getContentPaddingLeft(), builder.getContentPaddingTop(),
                builder.getContentPaddingRight(), builder.getContentPaddingBottom());
    }

    /**
     * build() compacts the backing map first, and returns the shared empty set instead of data
     * when nothing is left.
     */
    public static Set resolveOrDefault(SetBuilder data) {
        return data.build();
    }

    /**
     * An empty range with fromIndex equal to toIndex passes; bounds are checked first, so (-1, 5,
     * 3) throws IndexOutOfBoundsException while (4, 2, 5) is in bounds and throws
     * IllegalArgumentException.
     */
    public static void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex <= toIndex) {
            return;
        }
        throw new IllegalArgumentException(MessageFormatter.joinValues(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
    }

    /**
     * Abstract hooks that each subclass must implement; the remaining hooks have default bodies.
     */
    public abstract boolean tryCaptureView(View view, int i);

    public void onViewDragStateChanged(int state) {
    }

    public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

    public abstract int getViewDragRange(View view, int i);

    /**
     * The default returns 0 whatever the inputs.
     */
    public int clampDragPosition(View childView, int i) {
        return 0;
    }

    public void onEdgeTouched(int edgeFlags, int pointerId) {
    }

    public void onViewPositionChanged(View changedView, int left, int top) {
    }

    public void onViewCaptured(View capturedChild, int activePointerId) {
    }

    public void onDragStateIdle() {
    }

    /**
     * The default returns 0 for every child.
     */
    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    /**
     * The default returns 0, meaning no flags are set.
     */
    public int getEdgeFlags() {
        return 0;
    }

    /**
     * Below 1024 bytes the exact count is shown with a unit label from resources; otherwise the
     * value is divided by 1024 per step, e.g. 1536 bytes takes one step to 1.5, unit index 1 picks
     * "KB", and the text is "1.5 KB".
     */
    public static final String formatFileSize(Context context, long bytes) {
        Objects.requireNonNull(context);
        if (bytes < 1024L) {
            return StringFormatter.join(NumberFormat.getInstance().format(bytes), " ", context.getString(NPFog.d(2138512594)));
        }

        double value = bytes;
        int fractionDigits = 0;
        int unitIndex = 0;
        // Division stops once the value is under 1024 or after six steps, so the index stays
        // within the six letters of "KMGTPE".
        for (; value >= 1024.0 && unitIndex < 6; value /= 1024.0, unitIndex++) {}

        // Reaching this line means bytes is at least 1024, so the loop ran at least once and
        // unitIndex - 1 is never negative.
        String unit = "KMGTPE".charAt(unitIndex - 1) + "B";
        NumberFormat format = NumberFormat.getInstance();
        // Grouping is off so a value such as 1023 shows without a separator; the decimal mark
        // still follows the default locale.
        format.setGroupingUsed(false);
        format.setMinimumFractionDigits(0);
        // Smaller values keep more decimals: below 10 up to two, below 100 up to one, otherwise
        // none, e.g. 12.345 gives "12.3" and 512.7 gives "513".
        if (value < 10.0) {
            fractionDigits = 2;
        } else if (value < 100.0) {
            fractionDigits = 1;
        }

        format.setMaximumFractionDigits(fractionDigits);
        return StringFormatter.join(format.format(value), " ", unit);
    }

    public static final String buildProgressText(Context context, DownloadInfo info) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(info);
        long d = info.downloadedBytes;
        // A negative downloaded count is shown as zero.
        String dlStr = formatFileSize(context, d < 0L ? 0L : d);
        String text = dlStr;
        long t = info.totalBytes;
        // With a known total the text reads downloaded over total, e.g. "1.5 KB / 3 MB"; with no
        // total and nothing downloaded it is empty.
        if (t > 0L) {
            text = StringFormatter.join(dlStr, " / ", formatFileSize(context, t));
        } else if (info.downloadedBytes <= 0L) {
            text = "";
        }

        // A failed download adds a status label from resources, and empty pieces are dropped
        // first, so with no size text only the label remains.
        if (info.status == DownloadStatusCode.FAILED) {
            String statusLabel = context.getString(NPFog.d(2138512685));
            Objects.requireNonNull(statusLabel);
            Iterable parts = EntryMapper.ofArray(new String[]{text, statusLabel});
            ArrayList<Object> nonEmpty = new ArrayList<>();

            for (Object part : parts) {
                if (((String) part).length() > 0) {
                    nonEmpty.add(part);
                }
            }

            return CollectionUtils.joinToString(nonEmpty, " \u00b7 ", null, null, null, 62);
        } else {
            return text;
        }
    }

    /**
     * Returns speed and remaining time joined by " · ", or "" for any status other than
     * DOWNLOADING. A speed or remaining time of zero or less is left out as null, and
     * null parts are dropped before the join.
     */
    public static final String formatRemainingTime(Context context, DownloadInfo info) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(info);
        if (info.status != DownloadStatusCode.DOWNLOADING) {
            return "";
        }

        long bytesPerSecond = info.bytesPerSecond;
        Number speedValue = bytesPerSecond;
        String remain = null;
        if (bytesPerSecond <= 0L) {
            speedValue = null;
        }
        // Speed is shown per second, e.g. 2048 bytes per second gives "2 KB/s".
        String speed = speedValue != null ? formatFileSize(context, speedValue.longValue()).concat("/s") : null;

        long remainingMillis = info.remainingMillis;
        Number remainingValue = remainingMillis;
        if (remainingMillis <= 0L) {
            remainingValue = null;
        }

        if (remainingValue != null) {
            // Milliseconds become whole seconds with a floor of one, so 400 ms still shows as one
            // second.
            long seconds = remainingValue.longValue() / 1000L;
            if (seconds < 1L) {
                seconds = 1L;
            }
            // These are totals, not remainders, e.g. 93784 s gives days 1, hours 26, minutes 1563;
            // the smaller unit's remainder is computed with % only where two units are shown.
            long days = seconds / 86400L;
            long hours = seconds / 3600L;
            long minutes = seconds / 60L;
            DurationUnit hour = DurationUnit.HOUR;
            Iterable parts;
            // At most two units are shown, the smaller one only for values below ten.
            if (days > 0L) {
                DurationUnit day = DurationUnit.DAY;
                long restHours;
                // Ten days or more, or a zero hour remainder, shows days alone; 93784 s gives 1
                // day and 26 % 24 = 2 hours.
                if (days < 10L && (restHours = hours % 24L) > 0L) {
                    parts = EntryMapper.ofArray(new Pair[]{new Pair(days, day), new Pair(restHours, hour)});
                } else {
                    parts = EntryMapper.ofSingle(new Pair(days, day));
                }
            } else {
                DurationUnit minute = DurationUnit.MINUTE;
                if (hours > 0L) {
                    long restMinutes;
                    // Same rule one level down: under ten hours with leftover minutes shows both,
                    // e.g. 9000 s gives 2 hours and 30 minutes.
                    if (hours < 10L && (restMinutes = minutes % 60L) > 0L) {
                        parts = EntryMapper.ofArray(new Pair[]{new Pair(hours, hour), new Pair(restMinutes, minute)});
                    } else {
                        parts = EntryMapper.ofSingle(new Pair(hours, hour));
                    }
                } else if (minutes > 0L) {
                    parts = EntryMapper.ofSingle(new Pair(minutes, minute));
                } else {
                    // Under a minute only seconds are shown, e.g. 45 s.
                    parts = EntryMapper.ofSingle(new Pair(seconds, DurationUnit.SECOND));
                }
            }

            int capacity = CollectionSizeUtils.capacityFor(parts, 10);
            ArrayList<Measure> measures = new ArrayList<>(capacity);
            for (Pair part : (Iterable<Pair>) parts) {
                long amount = ((Number) part.getFirst()).longValue();
                DurationUnit unit = (DurationUnit) part.getSecond();
                // The ordinal selects the ICU unit, 0 to 3 mapping to day, hour, minute and
                // second; any other ordinal goes to Errors.throwUnsupported.
                int ordinal = unit.ordinal();
                TimeUnit measureUnit;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                Errors.throwUnsupported();
                                return null;
                            }
                            measureUnit = MeasureUnit.SECOND;
                        } else {
                            measureUnit = MeasureUnit.MINUTE;
                        }
                    } else {
                        measureUnit = MeasureUnit.HOUR;
                    }
                } else {
                    measureUnit = MeasureUnit.DAY;
                }
                measures.add(new Measure(amount, measureUnit));
            }

            // The narrow ICU width with the default locale decides the wording and abbreviations
            // of the remaining time.
            MeasureFormat measureFormat = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.NARROW);
            Measure[] measureArray = measures.toArray(new Measure[0]);
            remain = measureFormat.formatMeasures(Arrays.copyOf(measureArray, measureArray.length));
            Objects.requireNonNull(remain);
        }

        return CollectionUtils.joinToString(ArraysKt.filterNotNull(new String[]{speed, remain}), " \u00b7 ", null, null, null, 62);
    }

    public static final String formatPercent(DownloadInfo info) {
        Objects.requireNonNull(info);
        String percent;
        if (info.totalBytes <= 0L || info.getProgress() < 0) {
            percent = "";
        } else {
            // Progress is divided by 100 because the percent formatter multiplies by 100, e.g. 42
            // becomes 0.42 and is shown as 42 percent in the locale's style.
            percent = NumberFormat.getPercentInstance().format((double) info.getProgress() / 100.0);
            Objects.requireNonNull(percent);
        }

        return percent;
    }

    public static final String formatSizeSummary(Context context, DownloadInfo info) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(info);
        String sizeText;
        long total = info.totalBytes;
        long d = total;
        // An unknown total falls back to the downloaded count, e.g. total 0 with 3145728 bytes
        // downloaded gives "3 MB".
        if (total <= 0L) {
            d = info.downloadedBytes;
        }

        if (d > 0L) {
            sizeText = formatFileSize(context, d);
        } else {
            sizeText = "";
        }

        String statusLabel = context.getString(NPFog.d(2138512515));
        Objects.requireNonNull(statusLabel);
        // Size text and the resource label are joined with " · ", and an empty size text is
        // dropped so only the label shows.
        Iterable parts = EntryMapper.ofArray(new String[]{sizeText, statusLabel});
        ArrayList<Object> nonEmpty = new ArrayList<>();

        for (Object part : parts) {
            if (((String) part).length() > 0) {
                nonEmpty.add(part);
            }
        }

        return CollectionUtils.joinToString(nonEmpty, " \u00b7 ", null, null, null, 62);
    }

    public static final UndispatchedCoroutine dispatchToHandler(Continuation continuation, CoroutineContext context, Object val) {
        // kotlinx.coroutines' internal updateUndispatchedCompletion (internal stack frames and marker)
        throw new UnsupportedOperationException("library internals");
    }

    /**
     * Linear interpolation without clamping: a 10, b 20, t 0.25 gives 0.75*10 + 20*0.25 = 12.5,
     * and t outside 0..1 extrapolates.
     */
    public static float lerp(float a, float b, float t) {
        return (1.0F - t) * a + b * t;
    }

    public static void setCardRadius(float radius, androidx.cardview.widget.CardView builder) {
        // CardView's public setter rebuilds its background and padding when the radius changed.
        builder.setRadius(radius);
    }

    public static final String readToString(Reader reader) throws IOException {
        // Reads in 8192-char chunks until read returns -1; an IOException propagates, and the
        // reader is left open for the caller to close.
        Objects.requireNonNull(reader);
        StringWriter sW = new StringWriter();
        char[] cs = new char[8192];
        for (int read = reader.read(cs); read >= 0; read = reader.read(cs)) {
            sW.write(cs, 0, read);
        }

        String result = sW.toString();
        Objects.requireNonNull(result);
        return result;
    }

    public static final CoroutineContext mergeWith(CoroutineContext origin, CoroutineContext val, boolean mayOverride) {
        // kotlinx.coroutines' context fold (foldCopies), as ContextMerger does it
        return ContextMerger.mergeWith(origin, val, mayOverride);
    }

    public static String formatDouble(double d) {
        // Both 0.0 and -0.0 compare equal to zero here and give "0".
        if (d == 0.0) {
            return "0";
        } else {
            // Rounds the exact binary value to 10 significant digits, e.g. 0.1 becomes
            // 0.1000000000 and strips to 0.1; NaN or infinity makes the BigDecimal constructor
            // throw NumberFormatException.
            BigDecimal decimal = new BigDecimal(d).round(new MathContext(10)).stripTrailingZeros();
            double abs = Math.abs(d);
            String result;
            // Magnitudes from 1e-6 up to but not including 1e15 use plain notation; others use
            // scientific, e.g. 1e20 gives "1E+20".
            if (!(abs >= 1.0E15) && !(abs < 1.0E-6)) {
                result = decimal.toPlainString();
            } else {
                result = decimal.toString();
            }

            Objects.requireNonNull(result);
            return result;
        }
    }

    public static Set singletonSet(Object element) {
        // The returned set is immutable and holds exactly the one element, which may be null.
        Set set = Collections.singleton(element);
        Objects.requireNonNull(set);
        return set;
    }

    public static Registry buildRegistry(com.bumptech.glide.Glide glide, List modules, DialogHelper setupHelper) {
        // Glide's internal registry setup (RegistryFactory); the served Glide builds its own registry
        throw new UnsupportedOperationException("library internals");
    }
}
