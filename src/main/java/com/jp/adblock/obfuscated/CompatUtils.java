/*
 * Groups static helpers with abstract methods that a subclass must implement for field updates on
 * AbstractFuture and waiter nodes and for reflection lookups. The download helpers form one path:
 * createHttpError builds a DownloadException from an HTTP status, parseDownloadError and
 * classifyException map messages or exceptions to DownloadError, and getDownloadErrorMessageRes
 * turns that value into a string resource. The image helpers try each Glide ImageHeaderParser in
 * list order on a marked stream or buffer and rewind after each try. The remaining static methods
 * resolve an activity's parent from the manifest, filter or combine coroutine context elements,
 * and round or format numbers.
 */
package com.jp.adblock.obfuscated;

import kotlinx.coroutines.internal.Symbol;
import androidx.appcompat.app.AppCompatActivity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import androidx.work.impl.utils.futures.AbstractFuture;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.oh.brop.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public abstract class CompatUtils {
    public static final Symbol resumeToken = new Symbol("RESUME_TOKEN");
    public static final Symbol noOwnerToken = new Symbol("NO_OWNER");

    public abstract void linkNodes(WaiterNode node, WaiterNode next);

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // ORing offset and byteCount gives a negative value exactly when either one is negative,
        // and comparing size - offset with byteCount avoids the overflow that offset + byteCount
        // could hit; for size 10, offset 4 and byteCount 7 the remaining 6 is less than 7, so it
        // throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public abstract boolean compareAndSetListeners(AbstractFuture receiver, ExecutorCallbackNode expected, ExecutorCallbackNode newValue);

    public abstract boolean compareAndSetObjectField(AbstractFuture receiver, Object expected, Object newValue);

    public abstract boolean compareAndSetWaiters(AbstractFuture receiver, WaiterNode expected, WaiterNode newValue);

    /**
     * Searches only through the children: each child's findViewById covers that child and its
     * descendants, but the passed view itself is never matched, and a view that is not a ViewGroup
     * yields null. The first match in child order wins.
     */
    public static View findViewByIdRecursive(View view, int id) {
        ViewGroup viewGroup;
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        int i = 0;
        while (i < childCount) {
            view = viewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
            i++;
        }
        return null;
    }

    /**
     * Returns the element when its key equals the given key and null otherwise; getClass makes a
     * null key throw NullPointerException.
     */
    public static CoroutineContext.Element keyFilter(CoroutineContext.Element element, CoroutineContext.Key key) {
        key.getClass();
        return ObjectUtils.areEqual(element.getKey(), key) ? element : null;
    }

    public abstract void setPendingCount(int value);

    public abstract void setTypefaceBold(Typeface typeface, boolean bold);

    public abstract void setWaiterThread(WaiterNode node, Thread thread);

    /**
     * Maps a failure message to a DownloadError by testing known texts in a fixed order and
     * returning on the first hit, mixing exact case-insensitive equality with StringUtils.contains
     * checks. Null, empty or unmatched text gives UNKNOWN. For example, a message containing
     * Unable to resolve host passes every earlier test and returns UNKNOWN_HOST.
     */
    public static final DownloadError parseDownloadError(String v) {
        DownloadError tok;
        tok = DownloadError.UNKNOWN;
        if (v == null || v.length() == 0) {
            return DownloadError.UNKNOWN;
        }
        // The negated tests wrap all later checks, so a match on either of these first two texts
        // skips to the final return of REQUEST_WITH_FILE_PATH_ALREADY_EXIST.
        if (!v.equalsIgnoreCase("request_with_file_path_already_exist")) {
            if (!StringUtils.contains(v, "UNIQUE constraint failed: requests._file (code 2067)", true)) {
                if (StringUtils.contains(v, "UNIQUE constraint failed: requests._id", false)) {
                    return DownloadError.REQUEST_WITH_ID_ALREADY_EXIST;
                }
                if (StringUtils.contains(v, "empty_response_body", true)) {
                    return DownloadError.EMPTY_RESPONSE_FROM_SERVER;
                }
                // Both FNC and the ENOENT open failure skip the inner block and return
                // FILE_NOT_CREATED.
                if (!v.equalsIgnoreCase("FNC")) {
                    if (!v.equalsIgnoreCase("open failed: ENOENT (No such file or directory)")) {
                        if (StringUtils.contains(v, "recvfrom failed: ETIMEDOUT (Connection timed out)", true)) {
                            return DownloadError.CONNECTION_TIMED_OUT;
                        }
                        if (StringUtils.contains(v, "timeout", true)) {
                            return DownloadError.CONNECTION_TIMED_OUT;
                        }
                        if (StringUtils.contains(v, "Software caused connection abort", true)) {
                            return DownloadError.CONNECTION_TIMED_OUT;
                        }
                        if (StringUtils.contains(v, "Read timed out at", true)) {
                            return DownloadError.CONNECTION_TIMED_OUT;
                        }
                        if (v.equalsIgnoreCase("java.io.IOException: 404")) {
                            return DownloadError.HTTP_NOT_FOUND;
                        }
                        if (StringUtils.contains(v, "No address associated with hostname", false)) {
                            return DownloadError.HTTP_NOT_FOUND;
                        }
                        if (StringUtils.contains(v, "Unable to resolve host", false)) {
                            return DownloadError.UNKNOWN_HOST;
                        }
                        if (v.equalsIgnoreCase("open failed: EACCES (Permission denied)")) {
                            return DownloadError.WRITE_PERMISSION_DENIED;
                        }
                        // An ENOSPC write failure skips the inner block and returns
                        // NO_STORAGE_SPACE, the same result as the full-database message just
                        // below.
                        if (!v.equalsIgnoreCase("write failed: ENOSPC (No space left on device)")) {
                            if (v.equalsIgnoreCase("database or disk is full (code 13)")) {
                                return DownloadError.NO_STORAGE_SPACE;
                            }
                            if (v.equalsIgnoreCase("UNIQUE constraint failed: requests._id (code 1555)")) {
                                return DownloadError.REQUEST_ALREADY_EXIST;
                            }
                            if (v.equalsIgnoreCase("fetch download not found")) {
                                return DownloadError.DOWNLOAD_NOT_FOUND;
                            }
                            if (v.equalsIgnoreCase("Fetch data base error")) {
                                return DownloadError.FETCH_DATABASE_ERROR;
                            }
                            // createHttpError builds DownloadException with the texts
                            // http_client_error and request_not_successful, which these checks map
                            // back to HTTP_CLIENT_ERROR and REQUEST_NOT_SUCCESSFUL.
                            if (StringUtils.contains(v, "http_client_error", true)) {
                                return DownloadError.HTTP_CLIENT_ERROR;
                            }
                            if (!StringUtils.contains(v, "request_not_successful", true)) {
                                // Both request_not_successful and Failed to connect end in
                                // REQUEST_NOT_SUCCESSFUL through the two returns after this block.
                                if (!StringUtils.contains(v, "Failed to connect", true)) {
                                    if (StringUtils.contains(v, "invalid content hash", true)) {
                                        return DownloadError.INVALID_CONTENT_HASH;
                                    }
                                    if (StringUtils.contains(v, "download_incomplete", true)) {
                                        return DownloadError.UNKNOWN_IO_ERROR;
                                    }
                                    if (StringUtils.contains(v, "failed_to_update_request", true)) {
                                        return DownloadError.FAILED_TO_UPDATE_REQUEST;
                                    }
                                    if (StringUtils.contains(v, "failed_to_add_completed_download", true)) {
                                        return DownloadError.FAILED_TO_ADD_COMPLETED_DOWNLOAD;
                                    }
                                    if (StringUtils.contains(v, "fetch_file_server_invalid_response_type", true)) {
                                        return DownloadError.FETCH_FILE_SERVER_INVALID_RESPONSE;
                                    }
                                    if (StringUtils.contains(v, "request_does_not_exist", true)) {
                                        return DownloadError.REQUEST_DOES_NOT_EXIST;
                                    }
                                    if (StringUtils.contains(v, "no_network_connection", true)) {
                                        return DownloadError.NO_NETWORK_CONNECTION;
                                    }
                                    if (StringUtils.contains(v, "file_not_found", true)) {
                                        return DownloadError.FILE_NOT_FOUND;
                                    }
                                    if (StringUtils.contains(v, "fetch_file_server_url_invalid", true)) {
                                        return DownloadError.FETCH_FILE_SERVER_URL_INVALID;
                                    }
                                    if (StringUtils.contains(v, "request_list_not_distinct", true)) {
                                        return DownloadError.ENQUEUED_REQUESTS_ARE_NOT_DISTINCT;
                                    }
                                    if (StringUtils.contains(v, "enqueue_not_successful", true)) {
                                        return DownloadError.ENQUEUE_NOT_SUCCESSFUL;
                                    }
                                    if (StringUtils.contains(v, "cannot rename file associated with incomplete download", true)) {
                                        return DownloadError.FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE;
                                    }
                                    if (StringUtils.contains(v, "file_cannot_be_renamed", true)) {
                                        return DownloadError.FAILED_TO_RENAME_FILE;
                                    }
                                    if (StringUtils.contains(v, "file_allocation_error", true)) {
                                        return DownloadError.FILE_ALLOCATION_FAILED;
                                    }
                                    if (StringUtils.contains(v, "Cleartext HTTP traffic to", true)) {
                                        return DownloadError.HTTP_CONNECTION_NOT_ALLOWED;
                                    }
                                    // No pattern matched, so tok still holds UNKNOWN.
                                    return tok;
                                }
                                return DownloadError.REQUEST_NOT_SUCCESSFUL;
                            }
                            return DownloadError.REQUEST_NOT_SUCCESSFUL;
                        }
                        return DownloadError.NO_STORAGE_SPACE;
                    }
                }
                return DownloadError.FILE_NOT_CREATED;
            }
        }
        return DownloadError.REQUEST_WITH_FILE_PATH_ALREADY_EXIST;
    }

    /**
     * Classifies an exception by its message through parseDownloadError first and falls back on
     * its type only when that gives UNKNOWN; an exception that is not an IOException and has an
     * unmatched message stays UNKNOWN.
     */
    public static final DownloadError classifyException(Exception exception) {
        String message;

        message = exception.getMessage();
        if (message == null) {
            message = "";
        }
        // A SocketTimeoutException without a message is given the text timeout, which the parser
        // maps to CONNECTION_TIMED_OUT.
        if ((exception instanceof SocketTimeoutException) && message.length() == 0) {
            message = "timeout";
        }
        DownloadError resolved = CompatUtils.parseDownloadError(message);

        if (resolved == DownloadError.UNKNOWN) {

            // SocketTimeoutException is itself an IOException, so it must be tested first or it
            // would be reported as UNKNOWN_IO_ERROR.
            if (exception instanceof SocketTimeoutException) {
                return DownloadError.CONNECTION_TIMED_OUT;
            }
            if (exception instanceof java.io.IOException) {
                return DownloadError.UNKNOWN_IO_ERROR;
            }
        }
        return resolved;
    }

    /**
     * A source that is not reusable always gets a new handle built with 1. A reusable source's
     * cached handle is returned only if resetStateReusable succeeds. Otherwise a new handle is built
     * with 2.
     */
    public static final CancellableContinuationImpl asResponseOrError(Continuation original) {
        if (!(original instanceof ReusableContinuationSource)) {
            return new CancellableContinuationImpl(original, 1);
        }
        // A null result means no cached handle is available; a cached one that fails
        // resetStateReusable is dropped too, and both cases fall through to a new handle.
        CancellableContinuationImpl cached = ((ReusableContinuationSource) original).claimReusableContinuation();
        if (cached != null) {
            if (!cached.resetStateReusable())
            {
                cached = null;
            }
            if (cached != null) {
                return cached;
            }
        }
        return new CancellableContinuationImpl(original, 2);
    }

    public abstract Constructor getDefaultConstructor(Class klass);

    public abstract Method getAccessorMethod(Class klass, Field field);

    /**
     * Asks each parser in list order for the orientation and returns the first value other than
     * -1; a null stream, an empty list or a list where no parser knows the value gives -1.
     */
    public static int getOrientationFromStream(List list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        int size;
        int orientation;
        int result = -1;
        Object parser;
        if (inputStream == null) {
            return -1;
        }
        InputStream is = inputStream;
        // Every parser must start from the same position, so a stream without mark support is
        // wrapped in a buffered stream that can rewind, taking its buffer from arrayPool.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, arrayPool);
        }
        // Allow each parser to read up to 5 MiB of the header before the stream is rewound.
        is.mark(5242880);
        int i = 0;
        size = list.size();
        while (i < size) {
            parser = list.get(i);

            // The finally block rewinds to the mark after every attempt, whether the parser
            // throws, finds nothing or succeeds, so the next parser and the caller see the stream
            // from the marked position.
            try {
                orientation = ((com.bumptech.glide.load.ImageHeaderParser) parser).getOrientation(is, arrayPool);
                if (orientation != -1) {
                    result = orientation;
                    break;
                }
            } finally {
                is.reset();
            }
            i++;
        }
        return result;
    }

    /**
     * Resolves the Up target for an activity: the activity's own answer comes first, otherwise the
     * parent declared in the manifest. An activity missing from the package manager becomes
     * IllegalArgumentException, while a declared parent that cannot be found is logged and gives
     * null.
     */
    public static Intent getParentActivityIntent(AppCompatActivity activity2) {
        String parentActivityName;
        Intent parentIntent;
        ComponentName target;
        parentIntent = activity2.getParentActivityIntent();
        if (parentIntent != null) {
            return parentIntent;
        }


        try {
            parentActivityName = CompatUtils.getParentActivityName(activity2, activity2.getComponentName());
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException((Throwable) e);
        }

        if (parentActivityName == null) {
            return null;
        }
        // The parent name is resolved as a class inside this activity's own package context.
        target = new ComponentName((Context) activity2, parentActivityName);

        try {
            // A parent that has no parent of its own is opened with a main-activity intent as a
            // root; otherwise a plain intent to the component is returned.
            String parentName = CompatUtils.getParentActivityName(activity2, target);
            if (parentName == null) {
                return Intent.makeMainActivity(target);
            } else {
                Intent intentx = new Intent().setComponent(target);
                return intentx;
            }

        } catch (android.content.pm.PackageManager.NameNotFoundException e1) {
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentActivityName + "' in manifest");
            return null;
        }
    }

    /**
     * Same lookup as getParentActivityIntent for any component, with the parent placed in that
     * component's package; NameNotFoundException goes to the caller instead of being logged.
     */
    public static Intent getParentIntentForComponent(AppCompatActivity activity2, ComponentName componentName) throws android.content.pm.PackageManager.NameNotFoundException {
        String parentActivityName = CompatUtils.getParentActivityName(activity2, componentName);
        if (parentActivityName == null) {
            return null;
        }
        ComponentName parentComponent = new ComponentName(componentName.getPackageName(), parentActivityName);
        if (CompatUtils.getParentActivityName(activity2, parentComponent) == null)
            return Intent.makeMainActivity(parentComponent);
        return new Intent().setComponent(parentComponent);

    }

    /**
     * Reads an activity's parent from the manifest, preferring the parentActivityName attribute
     * and then the android.support.PARENT_ACTIVITY meta-data; returns null when neither is set.
     */
    public static String getParentActivityName(Context context, ComponentName componentName) throws android.content.pm.PackageManager.NameNotFoundException {
        String packageName;
        PackageManager packageManager;
        String metaData;
        ActivityInfo activityInfo;
        packageName = null;
        String parentName;
        BaseBundle metaData2;
        packageManager = context.getPackageManager();
        // Throws NameNotFoundException when the package manager does not know componentName.
        activityInfo = packageManager.getActivityInfo(componentName, 269222528);

        if ((parentName = activityInfo.parentActivityName) != null) {
            return parentName;
        }

        metaData2 = activityInfo.metaData;
        if (metaData2 == null) {
            return packageName;
        }
        metaData = metaData2.getString("android.support.PARENT_ACTIVITY");
        if (metaData == null)
            return packageName;
        // A leading dot means the name is relative to the application package.
        if (metaData.charAt(0) == '.') {
            packageName = context.getPackageName();
            // For example, .Settings in an app whose package is a.b becomes a.b.Settings.
            return packageName + metaData;
        }
        return metaData;
    }

    public abstract String[] getFieldNames(Class klass);

    public abstract boolean isFieldUpdaterSupported(Class klass);

    /**
     * Uses the same mark, try and reset loop as getOrientationFromStream, but stops at the first
     * parser whose type is not UNKNOWN and reports UNKNOWN when no parser recognizes the data or
     * the stream is null.
     */
    public static ImageHeaderParser.ImageType getImageType(List list, InputStream inputStream, ArrayPool arrayPool) throws IOException {
        ImageHeaderParser.ImageType type;
        int size;
        Object parser;
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream is = inputStream;
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, arrayPool);
        }
        is.mark(5242880);
        int i = 0;
        size = list.size();
        while (i < size) {
            parser = list.get(i);

            try {
                type = ((com.bumptech.glide.load.ImageHeaderParser) parser).getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
            i++;
        }
        type = ImageHeaderParser.ImageType.UNKNOWN;
        return type;
    }

    /**
     * Variant of getImageType for an in-memory buffer; no wrapping is needed because a ByteBuffer
     * can be rewound directly.
     */
    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(List list, ByteBuffer byteBuffer) throws IOException {
        ByteBuffer buf;
        ImageHeaderParser.ImageType type;
        Object parser;
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        buf = byteBuffer;
        int size = list.size();
        for (int i = 0; i < size; i = i + 1) {
            parser = list.get(i);

            try {
                type = ((com.bumptech.glide.load.ImageHeaderParser) parser).getType(buf);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Setting the position back to 0 in finally gives each parser, and the caller
                // afterwards, the buffer from its start; the cast to Buffer binds the call to the
                // base class method.
                AtomicReference bufferRef = ByteBufferHelper.bufferRef;
                ((Buffer) buf).position(0);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }


    /**
     * The opposite of keyFilter: a matching key removes the element by yielding the empty context,
     * while any other key leaves the element as it is.
     */
    public static CoroutineContext keyFilterOrDefault(CoroutineContext.Element element, CoroutineContext.Key key) {
        key.getClass();
        return ObjectUtils.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
    }

    /**
     * Because the resource is picked by ordinal, reordering or inserting DownloadError constants
     * changes which message each error shows; ordinals not listed fall back to downloadFailed.
     */
    public static final int getDownloadErrorMessageRes(DownloadError error) {
        error.getClass();
        // Message resources are chosen by the position of the error in DownloadError.
        int ordinal = error.ordinal();
        // For example, ordinal 7 passes these three checks, reaches the switch and gives
        // download_failed_no_space, while ordinal 12 matches no case and gives downloadFailed.
        if (ordinal == 13 || ordinal == 14) {
            return R.string.download_already_exists;
        }
        if (ordinal == 17) {
            return R.string.download_failed_save;
        }
        if (ordinal == 31) {
            return R.string.download_failed_server;
        }
        switch (ordinal) {
            case 2:
            case 6:
                return R.string.download_failed_save;
            case 3:
            case 4:
            case 5:
            case 8:
            case 9:
                return R.string.download_failed_connection;
            case 7:
                return R.string.download_failed_no_space;
            case 10:
                return R.string.download_already_exists;
            case 27:
            case 28:
                return R.string.download_failed_save;
            case 29:
                return R.string.download_failed_no_space;
            default:
                return R.string.downloadFailed;
        }
    }

    /**
     * An empty accumulator needs no folding, so the element itself is returned; otherwise acc is
     * folded starting from element with ContextOperation mode 1.
     */
    public static CoroutineContext applyIfNotEmpty(CoroutineContext.Element element, CoroutineContext acc) {
        acc.getClass();
        return acc == EmptyCoroutineContext.INSTANCE ? element
                : (CoroutineContext) acc.fold(element, new ContextOperation(1));
    }

    /**
     * Statuses from 400 to 499, except 408, 416 and 429, count as client errors; every other code,
     * including those three, 5xx codes and codes below 400, gives request_not_successful. For
     * example, 404 gives http_client_error, while 429 and 503 give request_not_successful.
     */
    public static final DownloadException createHttpError(int httpCode) {
        if (400 <= httpCode) {
            if (httpCode < 500 && httpCode != 408 && httpCode != 416 && httpCode != 429) {
                return new DownloadException("http_client_error", 0);
            }
        }
        return new DownloadException("request_not_successful", 0);
    }

    /**
     * NaN has no integer value, so it is reported and, if the report returns, 0 is used; other
     * values go to Math.round, which rounds halves up and clamps results outside the int range to
     * Integer.MIN_VALUE or Integer.MAX_VALUE.
     */
    public static int roundToInt(float a) {
        if (Float.isNaN(a)) {
            Logger2.reportIllegalArgument("Cannot round NaN value.");
            return 0;
        } else {
            return Math.round(a);
        }
    }

    /**
     * Formats index as unsigned hexadecimal without leading zeros, using the digits in
     * Launcher.HEX_DIGITS, with 0 handled separately as "0".
     */
    public static final String toHexString(int index) {
        if (index == 0) {
            return "0";
        } else {
            char[] chArray = Launcher.HEX_DIGITS;
            // Shift and mask take the eight 4-bit groups from most to least significant; the mask
            // cancels the sign extension of the arithmetic shift, so -1 yields eight digits for
            // 15, and 0x1A yields groups 0,0,0,0,0,0,1,10.
            char lastHexChar = chArray[(index >> 28) & 0xF];
            char otherHexChar = chArray[(index >> 24) & 0xF];
            char secondLastHexChar = chArray[(index >> 20) & 0xF];
            char secondChar = chArray[(index >> 16) & 0xF];
            char remainingHexChar = chArray[(index >> 12) & 0xF];
            char newChar = chArray[(index >> 8) & 0xF];
            char nextChar = chArray[(index >> 4) & 0xF];
            char lastChar = chArray[index & 0xF];
            char[] hexArray = new char[]{lastHexChar, otherHexChar, secondLastHexChar, secondChar, remainingHexChar, newChar, nextChar, lastChar};

            int startIndex = 0;
            // Skips leading '0' characters; startIndex can only end between 0 and 8, so the first
            // branch below returns the digits from startIndex to the end.
            while (startIndex < 8 && hexArray[startIndex] == '0') {
                startIndex++;
            }

            if (startIndex >= 0) {
                if (startIndex <= 8) {
                    return new String(hexArray, startIndex, 8 - startIndex);
                } else {
                    Logger2.reportIllegalArgument(MessageFormatter.formatWithIndex(startIndex, "startIndex: ", " > endIndex: 8"));
                }
            } else {
                Logger2.reportIndexOutOfBounds(MessageFormatter.formatWithIndex(startIndex, "startIndex: ", ", endIndex: 8, size: 8"));
            }
            return null;
        }
    }
}
