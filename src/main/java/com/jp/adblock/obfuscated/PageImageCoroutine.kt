/*
 * Runs several suspend tasks for the file viewer and its activity, chosen by PageImageCoroutine
 * through an integer kind. Kind 0 runs a background task, kind 1 loads an image with Glide, and
 * any other kind pins a home screen shortcut. The callers pass each task's arguments as untyped
 * values, which are cast back to their types here. Two more helpers write a cropped image to a
 * stream and repeat work on lifecycle changes.
 */
package com.jp.adblock.obfuscated

import com.jp.commons.activity.MyActivityResult as BaseActivity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.Downsampler
import com.bumptech.glide.Glide
import np.NPFog
import java.io.Closeable
import java.io.OutputStream
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.function.Consumer
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.job
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.Continuation

/**
 * Runs task on the background dispatcher, then hands its result to onResult on the activity
 * dispatcher. Any other throwable, including one thrown by onResult, goes to onError on the
 * activity dispatcher.
 */
internal suspend fun runBackgroundTask(
    background: CoroutineDispatcher,
    activity: CoroutineDispatcher,
    task: Callable<*>,
    onResult: Consumer<Any?>,
    onError: Consumer<Throwable>,
) {
    try {
        val result = withContext(background) { task.call() }
        withContext(activity) { onResult.accept(result) }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that a cancelled coroutine ends instead of being reported as
        // a task error.
        throw e
    } catch (t: Throwable) {
        withContext(activity) { onError.accept(t) }
    }
}

/**
 * Starts the Glide request and returns without waiting for it to finish; results reach callback
 * through FileViewerImageTarget.
 */
internal suspend fun loadPageImage(
    context: ViewerPanel,
    uri: Uri,
    onLoad: ImageDimensions,
    data: ImageDimensions,
    callback: ImageCallback,
) {
    // Reading the length can touch the disk or a content provider, so it runs on the IO
    // dispatcher.
    val length = withContext(Dispatchers.IO) { contentLength(context, uri) }
    // Files over 20 MB are loaded as bitmaps
    val isLargeFile = (length as Number).toLong() > 20971520L

    val activity = context.activity
    val requestManager = Glide.with(activity)
    val target: FileViewerImageTarget
    // For example, 25 MB (26214400 bytes) takes the bitmap path, while an unknown size (0) takes
    // the drawable path.
    if (isLargeFile) {
        val builder = requestManager.asBitmap()
            .load(uri)
            .set(Downsampler.DOWNSAMPLE_STRATEGY, DownsampleStrategy.CENTER_INSIDE)
            .dontTransform()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        // The mapper wraps the decoded Bitmap in a BitmapDrawable, so the target receives a
        // Drawable on both paths.
        target = FileViewerImageTarget(
            context, onLoad.value, data.value, callback, Mapper { BitmapDrawable(activity.resources, it as Bitmap) },
        )
        @Suppress("UNCHECKED_CAST")
        builder.into(target as com.bumptech.glide.request.target.Target<Bitmap>)
    } else {
        val builder2 = requestManager.asDrawable()
            .load(uri)
            .set(Downsampler.DOWNSAMPLE_STRATEGY, DownsampleStrategy.CENTER_INSIDE)
            .dontTransform()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        target = FileViewerImageTarget(
            context, onLoad.value, data.value, callback, Mapper { it },
        )
        @Suppress("UNCHECKED_CAST")
        builder2.into(target as com.bumptech.glide.request.target.Target<Drawable>)
    }
    // The target is stored on the panel after the request is started.
    context.renderer = target
}

// The size of the content in bytes: a file's length, else the provider's _size column; 0 when
// unknown.
private fun contentLength(viewer: ViewerPanel, uri: Uri): Long {
    // Any exception, including a file URI with no path, gives 0 and not an error.
    try {
        if (uri.scheme == "file") {
            return java.io.File(uri.path!!).length()
        }
        // use closes the cursor on every path, including the early return.
        viewer.activity.contentResolver.query(uri, arrayOf("_size"), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0)
            }
        }
    } catch (e: Exception) {
    }
    return 0L
}

/**
 * The coroutine started for a kind of work: 0 runs a task in the background and hands its result
 * or error to the caller's dispatcher (runBackgroundTask), 1 loads an image into the file viewer
 * (loadPageImage), and any other kind pins a home screen shortcut (pinShortcut).
 */
@Suppress("UNCHECKED_CAST")
internal class PageImageCoroutine(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    /**
     * The kind chooses the task, and the five values are cast to that task's parameter types.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            // A plain Kotlin function is wrapped as a Callable, and a null consumer becomes a
            // no-op.
            0 -> runBackgroundTask(
                first as CoroutineDispatcher,
                second as CoroutineDispatcher,
                third as? Callable<*> ?: Callable { (third as () -> Any?)() },
                fourth as Consumer<Any?>? ?: Consumer {},
                fifth as Consumer<Throwable>? ?: Consumer {},
            )
            1 -> loadPageImage(
                first as ViewerPanel,
                second as Uri,
                third as ImageDimensions,
                fourth as ImageDimensions,
                fifth as ImageCallback,
            )
            else -> pinShortcut(
                first as BaseActivity,
                second as String,
                third as Bitmap?,
                fourth as String,
                fifth as String,
            )
        }
        return Unit
    }
}

@Suppress("UNCHECKED_CAST")
internal suspend fun pinShortcut(
    context: BaseActivity,
    id: String,
    image: Bitmap?,
    name: String,
    url: String,
) {
    // Any failure to pin the shortcut is shown as a toast and not rethrown; cancellation is rethrown.
    try {
        // The shortcut is built and pinned on the worker dispatcher.
        withContext(
            AppTaskHub.workerDispatcher(),
            PinShortcutCoroutine(context, id, image, name, url, null) as suspend CoroutineScope.() -> Any?,
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The title comes from a string resource whose id is worked out at run time.
        val title = context.getString(NPFog.d(2138512591))
        ToastUtils.makeErrorToastSeq(context, title, 0, 8).show()
    }
}

internal suspend fun writeCroppedImage(
    output: TouchConfig,
    file: PixelRowFile?,
    folder: Rect?,
    degrees: List<*>?,
) {
    // Fails with a ClassCastException if output does not yield a Closeable.
    val closeable = output.get() as Closeable
    // The stream is closed whether or not writing succeeds
    try {
        // The current job is passed to the writer together with the stream.
        AdFilterUtils.writeCroppedImage(
            file,
            folder,
            degrees,
            closeable as OutputStream,
            coroutineContext.job,
        )
    } catch (t: Throwable) {
        // closeFinally is given the failure, and the original throwable is rethrown afterwards.
        CloseableUtils.closeFinally(closeable, t)
        throw t
    }
    // On success, the stream is closed with no pending failure.
    CloseableUtils.closeFinally(closeable, null)
}

internal suspend fun lifecycleObserve(
    lifecycle: Lifecycle,
    scope: CoroutineScope,
    extraFilter: suspend CoroutineScope.() -> Unit,
) {
    // Runs extraFilter each time the lifecycle reaches CREATED and cancels it when it falls below,
    // until the lifecycle is destroyed; a destroyed lifecycle returns at once.
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED, extraFilter)
}
