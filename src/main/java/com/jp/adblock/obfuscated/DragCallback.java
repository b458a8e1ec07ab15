package com.jp.adblock.obfuscated;

import kotlin.Pair;

import kotlinx.coroutines.internal.Symbol;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.icu.util.TimeUnit;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.cardview.widget.CardView;
import com.bumptech.glide.load.model.StreamEncoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.MathContext;
import java.net.URL;
import java.nio.ByteBuffer;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import np.NPFog;
import com.bumptech.glide.load.resource.transcode.DrawableBytesTranscoder;
import kotlin.collections.builders.SetBuilder;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlin.coroutines.CoroutineContext;

/**
 * Subclasses must implement tryCaptureView, onViewReleased and getViewDragRange; the other
 * callbacks default to doing nothing or returning 0. The static settings are not final, and
 * enabled is volatile so a write is seen by other threads.
 */
public abstract class DragCallback {
    public static long shortTimeoutMs = 3000L;
    public static long longTimeoutMs = 30000L;
    public static int retryCount = 3;
    public static volatile boolean enabled = true;
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final Symbol NULL_VALUE = new Symbol("NULL");

    /**
     * headers and extras are plain assignments, so target shares those references with source
     * afterwards.
     */
    public static final void copyDownloadState(DownloadInfo source, DownloadInfo target) {
        Objects.requireNonNull(source);
        Objects.requireNonNull(target);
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
     * Works like Collection.toArray() but treats size() only as a hint, so a collection that
     * changes size while being iterated still yields exactly the elements returned. An empty
     * collection gets the shared zero-length EMPTY_ARRAY, not a new array.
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
                    if (next >= result.length) {
                        if (!iterator.hasNext()) {
                            return result;
                        }

                        // The collection yielded more elements than its size reported: grow by half.
                        int newLength = next * 3 + 1 >>> 1;
                        // When next * 3 + 1 overflows far enough that the grown length is not
                        // larger than next, the length is pinned at 2147483645. Once next has
                        // reached that cap, no array can hold one more element, so
                        // OutOfMemoryError is thrown.
                        if (newLength <= next) {
                            newLength = 2147483645;
                            if (next >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }

                        // Example: a full 4-slot array grows to (4 * 3 + 1) >>> 1 = 6 slots, and
                        // any unused tail is trimmed by the later copyOf.
                        result = Arrays.copyOf(result, newLength);
                    } else if (!iterator.hasNext()) {
                        // The iterator gave fewer elements than size() reported, so the array is
                        // trimmed. Example: if size() says 5 and three elements arrive, the result
                        // has length 3.
                        return Arrays.copyOf(result, next);
                    }

                    index = next;
                }
            }
        }
    }

    /**
     * Follows the Collection.toArray(T[]) contract. When the elements fit, typeSample itself is
     * filled and returned; otherwise a new array of the same component type is made. For an empty
     * collection, typeSample is returned with only slot 0, if present, set to null.
     */
    public static final Object[] toTypedArray(Collection<?> collection, Object[] typeSample) {
        int size = collection.size();
        int i = 0;
        if (size == 0) {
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
                    // Array.newInstance keeps the runtime component type of typeSample, and
                    // Arrays.copyOf below keeps it when growing or trimming.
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
                        // Same overflow cap as in toObjectArray. A length that fails to grow is
                        // pinned at 2147483645, and a full array at that cap ends in
                        // OutOfMemoryError.
                        if (newLength <= next) {
                            newLength = 2147483645;
                            if (next >= 2147483645) {
                                throw new OutOfMemoryError();
                            }
                        }

                        result = Arrays.copyOf(result, newLength);
                    } else if (!iterator.hasNext()) {
                        if (result == typeSample) {
                            // When typeSample is longer than the element count, the slot right
                            // after the last element is set to null to mark the end, and later
                            // slots keep their old values. Example: with a sample of length 5 and
                            // three elements, indexes 0 to 2 are filled, index 3 is null and index
                            // 4 is untouched.
                            typeSample[next] = null;
                            return typeSample;
                        }

                        return Arrays.copyOf(result, next);
                    }

                    i = next;
                }
            }
        }
    }

    /**
     * Without compat padding, all padding is zero. Otherwise horizontal padding is cornerRadius,
     * plus (1 - COS_45) * shadowSize when corner overlap is prevented; vertical padding uses 1.5 *
     * cornerRadius in its place. Both are rounded up. Example without overlap prevention: a
     * cornerRadius of 4.2 gives 5 horizontally and 7 vertically.
     */
    public static void updateCardPadding(ParamsBuilder builder) {
        CardView cv = (CardView) builder.view;
        if (!cv.getUseCompatPadding()) {
            builder.setPadding(0, 0, 0, 0);
            return;
        }
        CardBackground background = (CardBackground) builder.background;
        float cornerRadius = background.cornerRadius;
        float shadowSize = background.shadowSize;
        float horizontal;
        if (cv.getPreventCornerOverlap()) {
            horizontal = (float) ((1.0 - CardConstants.COS_45) * shadowSize + cornerRadius);
        } else {
            horizontal = cornerRadius;
        }
        int hPadding = (int) Math.ceil(horizontal);
        int vPadding = (int) Math.ceil(cv.getPreventCornerOverlap()
                ? (float) ((1.0 - CardConstants.COS_45) * shadowSize + cornerRadius * 1.5F)
                : cornerRadius * 1.5F);

        builder.setPadding(hPadding, vPadding, hPadding, vPadding);
    }

    /**
     * build() compacts the backing map first, and returns the shared empty set instead of data
     * when nothing is left.
     */
    public static Set resolveOrDefault(SetBuilder data) {
        return data.build();
    }

    /**
     * Bounds are checked before order. So (2, 5, 4) throws IndexOutOfBoundsException, while (3, 1,
     * 4) and a negative toIndex reach the illegal-argument failure. An empty range such as (2, 2,
     * 4) passes.
     */
    public static void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex <= toIndex) {
            return;
        }
        Failures.illegalArgument(MessageFormatter.joinValues(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
    }

    public abstract boolean tryCaptureView(View view, int i);

    public void onViewDragStateChanged(int state) {
    }

    public abstract void onViewReleased(View releasedChild, float xvel, float yvel);

    public abstract int getViewDragRange(View view, int i);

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

    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public int getEdgeFlags() {
        return 0;
    }

    /**
     * Sizes under 1024, negative ones included, use the string resource for the byte unit. Larger
     * sizes are divided by 1024 up to six times, ending on K, M, G, T, P or E. Values below 10
     * keep up to two fraction digits, values below 100 keep one, and larger values keep none.
     * Examples: 1,536 gives "1.5 KB", 10,752 gives "10.5 KB" and 150,000 gives "146 KB".
     */
    public static final String formatFileSize(Context context, long bytes) {
        Objects.requireNonNull(context);
        if (bytes < 1024L) {
            return StringFormatter.join(NumberFormat.getInstance().format(bytes), " ", context.getString(NPFog.d(2138512594)));
        }

        double value = bytes;
        int fractionDigits = 0;
        int unitIndex = 0;
        for (; value >= 1024.0 && unitIndex < 6; value /= 1024.0, unitIndex++) {}

        // bytes is at least 1024 here, so the loop ran at least once and unitIndex - 1 is never
        // negative. Six steps reach E, which covers Long.MAX_VALUE.
        String unit = "KMGTPE".charAt(unitIndex - 1) + "B";
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(false);
        // Trailing zeros are dropped, so 2,048 bytes prints as "2 KB".
        format.setMinimumFractionDigits(0);
        if (value < 10.0) {
            fractionDigits = 2;
        } else if (value < 100.0) {
            fractionDigits = 1;
        }

        format.setMaximumFractionDigits(fractionDigits);
        return StringFormatter.join(format.format(value), " ", unit);
    }

    /**
     * Shows "downloaded / total" when the total is known, just the downloaded size when only that
     * is positive, and "" otherwise. A negative downloaded count is shown as zero.
     */
    public static final String buildProgressText(Context context, DownloadInfo info) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(info);
        long d = info.downloadedBytes;
        String dlStr = formatFileSize(context, d < 0L ? 0L : d);
        String text = dlStr;
        long t = info.totalBytes;
        if (t > 0L) {
            text = StringFormatter.join(dlStr, " / ", formatFileSize(context, t));
        } else if (info.downloadedBytes <= 0L) {
            text = "";
        }

        // For a failed download the status label is appended. Empty parts are dropped first, so no
        // separator is left dangling.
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
     * ArrayHelpers.withoutNulls runs before the join.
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
        String speed = speedValue != null ? formatFileSize(context, speedValue.longValue()).concat("/s") : null;

        long remainingMillis = info.remainingMillis;
        Number remainingValue = remainingMillis;
        if (remainingMillis <= 0L) {
            remainingValue = null;
        }

        if (remainingValue != null) {
            long seconds = remainingValue.longValue() / 1000L;
            // Anything under one second becomes 1, so 400 ms left still shows one second instead
            // of zero.
            if (seconds < 1L) {
                seconds = 1L;
            }
            long days = seconds / 86400L;
            long hours = seconds / 3600L;
            long minutes = seconds / 60L;
            DurationUnit hour = DurationUnit.HOUR;
            Iterable parts;
            // At most two units are shown, the smaller one only for values below ten.
            if (days > 0L) {
                DurationUnit day = DurationUnit.DAY;
                long restHours;
                // Example: 90,061 s gives days 1 and hours 25, so restHours is 1 and one day and
                // one hour are shown. At 10 days or more, only the day count is shown.
                if (days < 10L && (restHours = hours % 24L) > 0L) {
                    parts = EntryMapper.ofArray(new Pair[]{new Pair(days, day), new Pair(restHours, hour)});
                } else {
                    parts = EntryMapper.ofSingle(new Pair(days, day));
                }
            } else {
                DurationUnit minute = DurationUnit.MINUTE;
                if (hours > 0L) {
                    long restMinutes;
                    // Example: 3,723 s gives hours 1 and minutes 62, so restMinutes is 2 and one
                    // hour and two minutes are shown.
                    if (hours < 10L && (restMinutes = minutes % 60L) > 0L) {
                        parts = EntryMapper.ofArray(new Pair[]{new Pair(hours, hour), new Pair(restMinutes, minute)});
                    } else {
                        parts = EntryMapper.ofSingle(new Pair(hours, hour));
                    }
                } else if (minutes > 0L) {
                    parts = EntryMapper.ofSingle(new Pair(minutes, minute));
                } else {
                    parts = EntryMapper.ofSingle(new Pair(seconds, DurationUnit.SECOND));
                }
            }

            int capacity = CollectionSizeUtils.capacityFor(parts, 10);
            ArrayList<Measure> measures = new ArrayList<>(capacity);
            for (Pair part : (Iterable<Pair>) parts) {
                long amount = ((Number) part.getFirst()).longValue();
                DurationUnit unit = (DurationUnit) part.getSecond();
                int ordinal = unit.ordinal();
                TimeUnit measureUnit;
                // Ordinals 0 to 3 map to day, hour, minute and second in that order, so
                // DurationUnit must keep that declaration order. Any other ordinal goes to
                // Errors.throwUnsupported.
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

            // The default locale and NARROW width decide the unit symbols and how two measures are
            // joined.
            MeasureFormat measureFormat = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.NARROW);
            Measure[] measureArray = measures.toArray(new Measure[0]);
            remain = measureFormat.formatMeasures(Arrays.copyOf(measureArray, measureArray.length));
            Objects.requireNonNull(remain);
        }

        return CollectionUtils.joinToString(ArrayHelpers.withoutNulls(new String[]{speed, remain}), " \u00b7 ", null, null, null, 62);
    }

    public static final String formatPercent(DownloadInfo info) {
        Objects.requireNonNull(info);
        String percent;
        if (info.totalBytes <= 0L || info.getProgress() < 0) {
            percent = "";
        } else {
            // The percent format multiplies by 100 itself, hence the division. Example: 42 becomes
            // 0.42 and prints as "42%" in the default locale.
            percent = NumberFormat.getPercentInstance().format((double) info.getProgress() / 100.0);
            Objects.requireNonNull(percent);
        }

        return percent;
    }

    /**
     * Uses the total, or the downloaded size when the total is not positive. The status label is
     * always added, and an empty size leaves the label alone.
     */
    public static final String formatSizeSummary(Context context, DownloadInfo info) {
        Objects.requireNonNull(context);
        Objects.requireNonNull(info);
        String sizeText;
        long total = info.totalBytes;
        long d = total;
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
        Iterable parts = EntryMapper.ofArray(new String[]{sizeText, statusLabel});
        ArrayList<Object> nonEmpty = new ArrayList<>();

        for (Object part : parts) {
            if (((String) part).length() > 0) {
                nonEmpty.add(part);
            }
        }

        return CollectionUtils.joinToString(nonEmpty, " \u00b7 ", null, null, null, 62);
    }

    /**
     * Acts only when continuation is a ContextElement and context holds ContextKeys.KEY; otherwise
     * it returns null and touches nothing. The continuation itself is never tested as a
     * UndispatchedCoroutine, because the search starts at its next() element. The search stops
     * with null at a TerminalElement or at the end of the chain.
     */
    public static final UndispatchedCoroutine dispatchToHandler(Continuation continuation, CoroutineContext context, Object val) {
        boolean isElement = continuation instanceof ContextElement;
        UndispatchedCoroutine coroutine = null;
        if (isElement && context.get(ContextKeys.KEY) != null) {
            ContextElement element = (ContextElement) continuation;

            // Walk up the caller chain until a terminal element or a matching coroutine is found.
            while (!(element instanceof TerminalElement)) {
                element = element.next();
                if (element == null) {
                    break;
                }

                if (element instanceof UndispatchedCoroutine) {
                    coroutine = (UndispatchedCoroutine) element;
                    break;
                }
            }

            if (coroutine != null) {
                coroutine.saveThreadContext(context, val);
            }

            return coroutine;
        }
        return coroutine;
    }

    /**
     * t = 0 gives a and t = 1 gives exactly b; values outside 0..1 extrapolate. Example: lerp(10,
     * 20, 0.25) = 12.5.
     */
    public static float lerp(float a, float b, float t) {
        return (1.0F - t) * a + b * t;
    }

    public static void setCardRadius(float radius, ParamsBuilder builder) {
        CardBackground cardBgDelegate = (CardBackground) builder.background;
        CardView cardRef = (CardView) builder.view;
        boolean useCompatPadding = cardRef.getUseCompatPadding();
        boolean preventCornerOverlap = cardRef.getPreventCornerOverlap();
        // The background is rebuilt and invalidated only when the radius or one of the two view
        // flags changed. The flags are stored, so later calls compare against the current state.
        if (radius != cardBgDelegate.cornerRadius || cardBgDelegate.compatPadding != useCompatPadding || cardBgDelegate.preventOverlap != preventCornerOverlap) {
            cardBgDelegate.cornerRadius = radius;
            cardBgDelegate.compatPadding = useCompatPadding;
            cardBgDelegate.preventOverlap = preventCornerOverlap;
            cardBgDelegate.refresh(null);
            cardBgDelegate.invalidateSelf();
        }
        // Padding is recomputed on every call, after the background fields change, because it
        // reads cornerRadius from the background.
        DragCallback.updateCardPadding(builder);
    }

    /**
     * Reads in 8192-char chunks until read returns -1. The reader is not closed here; the caller
     * keeps it.
     */
    public static final String readToString(Reader reader) throws IOException {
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

    /**
     * If neither context yields true from the ContextFolder(4) fold, a plain plus combines them.
     * Otherwise origin is refolded with ContextFolder(2) from ContextAwareWriter.INSTANCE, and val
     * is refolded with ContextFolder(3) only when its own check matched.
     */
    public static final Options mergeWith(Options origin, Options val, boolean mayOverride) {
        Boolean initial = Boolean.FALSE;
        boolean originMatches = (Boolean) origin.fold(initial, new ContextFolder(4));
        boolean valMatches = (Boolean) val.fold(initial, new ContextFolder(4));
        if (!originMatches && !valMatches) {
            return origin.plus(val);
        }

        ContextFolder originFolder = new ContextFolder(2);
        ContextAwareWriter empty = ContextAwareWriter.INSTANCE;
        return ((Options) origin.fold(empty, originFolder))
                .plus((Options) (valMatches ? val.fold(empty, new ContextFolder(3)) : val));
    }

    /**
     * Rounds to 10 significant digits and drops trailing zeros. Magnitudes from 1e-6 up to below
     * 1e15 print plainly; others print in scientific form, e.g. 1.5e20 gives "1.5E+20". new
     * BigDecimal(d) takes the exact binary value, so 0.1 still rounds to "0.1". NaN and infinities
     * make that constructor throw NumberFormatException.
     */
    public static String formatDouble(double d) {
        // -0.0 compares equal to 0.0, so it also prints "0".
        if (d == 0.0) {
            return "0";
        } else {
            BigDecimal decimal = new BigDecimal(d).round(new MathContext(10)).stripTrailingZeros();
            double abs = Math.abs(d);
            String result;
            if (!(abs >= 1.0E15) && !(abs < 1.0E-6)) {
                result = decimal.toPlainString();
            } else {
                result = decimal.toString();
            }

            Objects.requireNonNull(result);
            return result;
        }
    }

    /**
     * Collections.singleton gives an immutable set and accepts null as its one element.
     */
    public static Set singletonSet(Object element) {
        Set set = Collections.singleton(element);
        Objects.requireNonNull(set);
        return set;
    }

    public static Registry buildRegistry(com.bumptech.glide.Glide glide, List modules, DialogHelper setupHelper) {
        BitmapPool bitmapPool = glide.c_2;
        ArrayPool arrayPool = glide.f;
        Context applicationContext = glide.e.getApplicationContext();
        ListenerHolder experiments = glide.e.h;
        Registry registry = new Registry();
        StreamRecycler streamRecycler = new StreamRecycler();
        // Each change to registry.g.entries is made while holding the lock on registry.g.
        synchronized (registry.g) {
            registry.g.entries.add(streamRecycler);
        }

        ExifImageHeaderParser exifParser = new ExifImageHeaderParser();
        synchronized (registry.g) {
            registry.g.entries.add(exifParser);
        }

        Resources resources = applicationContext.getResources();
        ArrayList parsers = registry.e();
        GifDecoder gifDecoder = new GifDecoder(applicationContext, parsers, bitmapPool, arrayPool);
        Downsampler parcelFileDecoder = new Downsampler(bitmapPool, new SelectorFactory(24));
        FrameDecoder frameDecoder = new FrameDecoder(registry.e(), resources.getDisplayMetrics(), bitmapPool, arrayPool);
        BitmapDecoder bufferDecoder;
        BitmapDecoder streamDecoder;
        ResourceDecoder contextDecoder;
        if (((Map) experiments.target).containsKey(StreamDecoderExperiment.class)) {
            streamDecoder = new StreamDecoder(parsers, ((Map) experiments.target).containsKey(StreamDecoderFlagExperiment.class), arrayPool, ((Map) experiments.target).containsKey(StreamDecoderModeExperiment.class));
            bufferDecoder = new ValueDecoder(1);
            // contextDecoder is non-null only when both StreamDecoderExperiment and
            // ContextDecoderExperiment are present, and the two contextDecoder blocks below depend
            // on that.
            if (((Map) experiments.target).containsKey(ContextDecoderExperiment.class)) {
                contextDecoder = new ResourceDecoder(applicationContext);
            } else {
                contextDecoder = null;
            }
        } else {
            bufferDecoder = new ByteArrayDecoder(frameDecoder, 0);
            streamDecoder = new ResourceDecoder(2, frameDecoder, arrayPool);
            contextDecoder = null;
        }

        registry.d("Animation", InputStream.class, Drawable.class, new DrawableDecoderAdapter(new ParamsBuilder(1, parsers, arrayPool), 1));
        registry.d("Animation", ByteBuffer.class, Drawable.class, new DrawableDecoderAdapter(new ParamsBuilder(1, parsers, arrayPool), 0));
        UriResolver uriResolver = new UriResolver(applicationContext);
        BitmapEncoder bitmapEncoder = new BitmapEncoder(arrayPool);
        TransformCodec bitmapBytesCodec = new TransformCodec(2, false);
        ByteCodec gifBytesCodec = new ByteCodec(27);
        ContentResolver contentResolver = applicationContext.getContentResolver();
        registry.a(ByteBuffer.class, new ReaderModeUtils(13));
        registry.a(InputStream.class, new StreamEncoder(arrayPool));
        registry.d("Bitmap", ByteBuffer.class, Bitmap.class, bufferDecoder);
        registry.d("Bitmap", InputStream.class, Bitmap.class, streamDecoder);
        if (contextDecoder != null) {
            registry.h(Bitmap.class, contextDecoder);
            EmojiInputHelper identity = EmojiInputHelper.IDENTITY;
            ClickAction loaderRegistry = registry.a;
            synchronized (loaderRegistry) {
                LoaderEntryList entryList = (LoaderEntryList) loaderRegistry.entryList;
                synchronized (entryList) {
                    // The Uri-to-Uri identity entry is inserted at index 0, ahead of every
                    // existing entry. The cache is cleared afterwards while the outer lock is
                    // still held, so no lookup cached from the old list survives.
                    TypeEntry entry = new TypeEntry(Uri.class, Uri.class, identity);
                    ((ArrayList) entryList.entries).add(0, entry);
                }

                ((LoaderCache) loaderRegistry.cache).entries.clear();
            }
        }

        String fingerprint = Build.FINGERPRINT;
        // Build.FINGERPRINT is "robolectric" under Robolectric tests, so this ParcelFileDescriptor
        // decoder and DecoderFactory(2) further down are skipped there.
        if (!"robolectric".equals(fingerprint)) {
            registry.d("Bitmap", ParcelFileDescriptor.class, Bitmap.class, new ByteArrayDecoder(frameDecoder, 1));
        }

        registry.d("Bitmap", AssetFileDescriptor.class, Bitmap.class, new Downsampler(bitmapPool, new SelectorFactory(23)));
        registry.d("Bitmap", ParcelFileDescriptor.class, Bitmap.class, parcelFileDecoder);
        EmojiInputHelper identity = EmojiInputHelper.IDENTITY;
        registry.c(Bitmap.class, Bitmap.class, identity);
        registry.d("Bitmap", Bitmap.class, Bitmap.class, new TypedResourceEncoder(1));
        registry.b(Bitmap.class, bitmapEncoder);
        registry.d("BitmapDrawable", ByteBuffer.class, BitmapDrawable.class, new ResourceDecoder(resources, bufferDecoder));
        registry.d("BitmapDrawable", InputStream.class, BitmapDrawable.class, new ResourceDecoder(resources, streamDecoder));
        registry.d("BitmapDrawable", ParcelFileDescriptor.class, BitmapDrawable.class, new ResourceDecoder(resources, parcelFileDecoder));
        if (contextDecoder != null) {
            registry.h(BitmapDrawable.class, new ResourceDecoder(resources, contextDecoder));
        }

        registry.b(BitmapDrawable.class, new ParamsBuilder(11, bitmapPool, bitmapEncoder));
        registry.d("Animation", InputStream.class, GifImage.class, new StreamLoader(parsers, gifDecoder, arrayPool));
        registry.d("Animation", ByteBuffer.class, GifImage.class, gifDecoder);
        registry.b(GifImage.class, new ReaderModeUtils(28));
        registry.c(GifFrameSource.class, GifFrameSource.class, identity);
        registry.d("Bitmap", GifFrameSource.class, Bitmap.class, new ValueDecoder(bitmapPool));
        registry.d("legacy_append", Uri.class, Drawable.class, uriResolver);
        registry.d("legacy_append", Uri.class, Bitmap.class, new ResourceDecoder(1, uriResolver, bitmapPool));
        registry.i(new DecoderFactory(0));
        registry.c(File.class, ByteBuffer.class, new EmojiInputHelper(13));
        registry.c(File.class, InputStream.class, new FileLoaderFactory(new ByteCodec(25)));
        registry.d("legacy_append", File.class, File.class, new TypedResourceEncoder(0));
        registry.c(File.class, ParcelFileDescriptor.class, new FileLoaderFactory(new EmojiInputHelper(25)));
        registry.c(File.class, File.class, identity);
        registry.i(new ParcelDecoder(arrayPool));
        if (!"robolectric".equals(fingerprint)) {
            registry.i(new DecoderFactory(2));
        }

        ContextLoader streamLoader = new ContextLoader(applicationContext, 3);
        ContextLoader descriptorLoader = new ContextLoader(applicationContext, 1);
        ContextLoader drawableLoader = new ContextLoader(applicationContext, 2);
        // int.class and Integer.class are distinct Class objects, so each loader is registered
        // under both, for primitive and boxed model types.
        Class<Integer> intType = int.class;
        registry.c(intType, InputStream.class, streamLoader);
        registry.c(Integer.class, InputStream.class, streamLoader);
        registry.c(intType, AssetFileDescriptor.class, descriptorLoader);
        registry.c(Integer.class, AssetFileDescriptor.class, descriptorLoader);
        registry.c(intType, Drawable.class, drawableLoader);
        registry.c(Integer.class, Drawable.class, drawableLoader);
        registry.c(Uri.class, InputStream.class, new ContextLoader(applicationContext, 11));
        registry.c(Uri.class, AssetFileDescriptor.class, new ContextLoader(applicationContext, 10));
        ResourceLoader uriResourceLoader = new ResourceLoader(resources, 3);
        ResourceLoader descriptorResourceLoader = new ResourceLoader(resources, 1);
        ResourceLoader streamResourceLoader = new ResourceLoader(resources, 2);
        registry.c(Integer.class, Uri.class, uriResourceLoader);
        registry.c(intType, Uri.class, uriResourceLoader);
        registry.c(Integer.class, AssetFileDescriptor.class, descriptorResourceLoader);
        registry.c(intType, AssetFileDescriptor.class, descriptorResourceLoader);
        registry.c(Integer.class, InputStream.class, streamResourceLoader);
        registry.c(intType, InputStream.class, streamResourceLoader);
        registry.c(String.class, InputStream.class, new DelayedTask(21));
        registry.c(Uri.class, InputStream.class, new DelayedTask(21));
        registry.c(String.class, InputStream.class, new SelectorFactory(16));
        registry.c(String.class, ParcelFileDescriptor.class, new SelectorLoaderFactory(16));
        registry.c(String.class, AssetFileDescriptor.class, new SelectorModelFactory(15));
        registry.c(Uri.class, InputStream.class, new AssetLoaderFactory(applicationContext.getAssets(), 1));
        registry.c(Uri.class, AssetFileDescriptor.class, new AssetLoaderFactory(applicationContext.getAssets(), 0));
        registry.c(Uri.class, InputStream.class, new ContextLoader(applicationContext, 7));
        registry.c(Uri.class, InputStream.class, new ContextLoader(applicationContext, 8));
        registry.c(Uri.class, InputStream.class, new ClassFetcher(applicationContext, InputStream.class));
        registry.c(Uri.class, ParcelFileDescriptor.class, new ClassFetcher(applicationContext, ParcelFileDescriptor.class));
        boolean resolverFlag = ((Map) experiments.target).containsKey(ResolverExperiment.class);
        registry.c(Uri.class, InputStream.class, new ResolverFactory(contentResolver, resolverFlag, 2));
        registry.c(Uri.class, ParcelFileDescriptor.class, new ResolverFactory(contentResolver, resolverFlag, 1));
        registry.c(Uri.class, AssetFileDescriptor.class, new ResolverFactory(contentResolver, resolverFlag, 0));
        registry.c(Uri.class, InputStream.class, new SelectorModelFactory(22));
        registry.c(URL.class, InputStream.class, new SelectorFactory(22));
        registry.c(Uri.class, File.class, new ContextLoader(applicationContext, 6));
        registry.c(SourceKey.class, InputStream.class, new ListenerHolder(7, (byte) 0));
        registry.c(byte[].class, ByteBuffer.class, new ReaderModeUtils(12));
        registry.c(byte[].class, InputStream.class, new ByteCodec(12));
        registry.c(Uri.class, Uri.class, identity);
        registry.c(Drawable.class, Drawable.class, identity);
        registry.d("legacy_append", Drawable.class, Drawable.class, new TypedResourceEncoder(2));
        registry.j(Bitmap.class, BitmapDrawable.class, new ResourceLoader(resources, 0));
        registry.j(Bitmap.class, byte[].class, bitmapBytesCodec);
        registry.j(Drawable.class, byte[].class, new DrawableBytesTranscoder(bitmapPool, bitmapBytesCodec, gifBytesCodec));
        registry.j(GifImage.class, byte[].class, gifBytesCodec);
        Downsampler bufferFrameDecoder = new Downsampler(bitmapPool, new SelectorModelFactory(23));
        registry.d("legacy_append", ByteBuffer.class, Bitmap.class, bufferFrameDecoder);
        registry.d("legacy_append", ByteBuffer.class, BitmapDrawable.class, new ResourceDecoder(resources, bufferFrameDecoder));

        Iterator iterator = modules.iterator();
        // Only an empty module list gets past this point; any element causes the result of
        // iteratorFailure to be thrown.
        if (iterator.hasNext()) {
            throw StringFormatter.iteratorFailure(iterator);
        }
        // setupHelper is optional and runs last, so it sees every registration made above.
        if (setupHelper != null) {
            setupHelper.onSetup(applicationContext, glide, registry);
        }

        return registry;
    }
}
