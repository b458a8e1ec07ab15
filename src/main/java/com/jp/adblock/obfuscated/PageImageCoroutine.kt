package com.jp.adblock.obfuscated

import com.jp.commons.activity.MyActivityResult as BaseActivity
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.Lifecycle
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

/**
 * Runs task on the background context, then hands its result or error to the activity context.
 */
internal suspend fun runBackgroundTask(
    background: CoroutineDispatcher,
    activity: CoroutineDispatcher,
    task: Callable<*>,
    onResult: Consumer<Any?>,
    onError: Consumer<Throwable>,
) {
    try {
        val result = Launcher.withContext(background) { task.call() }
        Launcher.withContext(activity) { onResult.accept(result) }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it stops the caller instead of reaching onError as an
        // ordinary failure.
        throw e
    } catch (t: Throwable) {
        Launcher.withContext(activity) { onError.accept(t) }
    }
}

internal suspend fun loadPageImage(
    context: FileViewer,
    uri: Uri,
    onLoad: ImageDimensions,
    data: ImageDimensions,
    callback: ImageCallback,
) {
    // The size is read on the IO scheduler first because it decides which decode path is built.
    val length = Launcher.withContext(IoScheduler.INSTANCE, FileSizeTask(context, uri, 0))
    // Files over 20 MB are loaded as bitmaps
    val isLargeFile = (length as Number).toLong() > 20971520L

    val activity = context.activity
    val requestManager = Glide.with(activity)
    val target: FileViewerImageTarget
    if (isLargeFile) {
        val builder = requestManager.asBitmap()
            .load(uri)
            .set(Downsampling.OPTION, Downsampling.STRATEGY)
            .dontTransform()
            .diskCacheStrategy(DiskCaching.STRATEGY)
        target = FileViewerImageTarget(
            context, onLoad.value, data.value, callback, FileViewerAction(context, 2),
        )
        builder.into(target)
    } else {
        val builder2 = requestManager.asDrawable()
            .load(uri)
            .set(Downsampling.OPTION, Downsampling.STRATEGY)
            .dontTransform()
            .diskCacheStrategy(DiskCaching.STRATEGY)
        target = FileViewerImageTarget(
            context, onLoad.value, data.value, callback, SharedCallbacks(15),
        )
        builder2.into(target)
    }
    context.imageTarget = target
}

internal object PageImageCoroutine {

    @Suppress("LongMethod")
    suspend operator fun invoke(
        context: BaseActivity,
        id: String,
        image: Bitmap?,
        name: String,
        url: String,
    ) {
        // Any failure to pin the shortcut is shown as a toast and not rethrown.
        try {
            Launcher.withContext(
                AppDispatchers.background,
                PinShortcutCoroutine(context, id, image, name, url),
            )
        } catch (e: Exception) {
            val title = context.getString(NPFog.d(2138512591))
            ToastUtils.makeText(context, title, 0, 8).show()
        }
    }
}

internal suspend fun writeCroppedImage(
    output: Producer,
    file: PixelRowFile?,
    folder: Rect?,
    degrees: List<*>?,
) {
    val closeable = output.produce() as Closeable
    // The stream is closed whether or not writing succeeds
    try {
        AdFilterUtils.writeCropped(
            file,
            folder,
            degrees,
            closeable as OutputStream,
        )
    } catch (t: Throwable) {
        // The original error is passed along so a failure while closing does not replace it.
        CloseSafely.closeFinally(closeable, t)
        throw t
    }
    CloseSafely.closeFinally(closeable, null)
}

internal suspend fun lifecycleObserve(
    lifecycle: ComponentLifecycle,
    scope: CoroutineScope,
    extraFilter: suspend CoroutineScope.() -> Unit,
) {
    // A destroyed lifecycle never changes state again, so no observer is registered.
    if ((lifecycle as ComponentLifecycleRegistry).state == Lifecycle.State.DESTROYED) {
        return
    }
    val cancellableContinuationHolder = Ref.ObjectRef<Job>()
    val holder2 = Ref.ObjectRef<LifecycleObserverHolder>()

    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val observer = RepeatOnLifecycleObserver(
                Lifecycle.Event.ON_CREATE,
                cancellableContinuationHolder,
                scope,
                LifecycleStateMapper.downFrom(Lifecycle.State.CREATED),
                continuation,
                MutexHolder(),
                extraFilter,
            )
            holder2.element = observer

            lifecycle.addObserver(observer)
        }
    } catch (t: Throwable) {
        // On failure or cancellation, the running job is cancelled and the observer removed before
        // rethrowing. The same cleanup runs after normal completion below.
        cancellableContinuationHolder.element?.let { job ->
            job.cancel(null)
            null
        }
        holder2.element?.run {
            lifecycle.removeObserver(this)
            null
        }
        throw t
    }
    cancellableContinuationHolder.element?.let { job ->
        job.cancel(null)
        null
    }
    holder2.element?.run {
        lifecycle.removeObserver(this)
        null
    }
}
