/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a kind number
 * and a target object. Each override casts target to the type that callback needs, and where one
 * method serves several uses it switches on kind to pick the branch. The branches include saving a
 * tab as a web archive after an activity result, pull-to-refresh reloads, window inset handling,
 * Gson instance construction, event-store transactions and posting a gzip-compressed JSON log
 * batch over HTTP. Kind and target must be paired correctly by whoever builds the instance, or the
 * cast fails with ClassCastException.
 */
package com.jp.adblock.obfuscated

import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.TooltipCompat
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.URLUtil
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import com.google.gson.internal.reflect.ReflectionHelper
import com.jp.commons.activity.MyActivityResult

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import np.NPFog

/**
 * Methods with a when use kind to pick their branch. The others ignore kind and rely only on the
 * type of target.
 */
class DispatchHandler(@JvmField val kind: Int, @JvmField val target: Any) :
        CompletionCallback, Validator, SwipeRefreshLayout.OnRefreshListener, ValueConsumer, AccessibilityViewCommand, TransactionBlock,
        AutoCloseable, ActivityResultListener, OnApplyWindowInsetsListener, java.util.function.Supplier<Any>, BackPressListener, TooltipRefresher,
        ObjectConstructor<Any?>, PositionListener, RequestSender, DialogListenerHolder, DismissListener {

    override fun onComplete() {
        val config = (target as TouchConfig)
        config.complete()
    }

    /**
     * Kind 15 handles the save-page result. Kind 11 forwards a boolean permission grant to
     * MyActivityResult. Any other kind posts PostRunnable2 of kind 8 for the CallbackDispatcher
     * target, 600 ms later on the main looper.
     */
    override fun onResult(result: Any?) {
        when (kind) {
            15 -> {
                val tab = (target as BrowserTab)
                val activityResult = (result as ActivityResult)
                val resultCode = activityResult.resultCode
                val intent = activityResult.data
                // Any result code other than RESULT_OK leaves this branch with nothing done.
                if (resultCode == Activity.RESULT_OK) {
                    val context = tab.getContext()
                    val uri = if (intent == null) null else intent.data
                    // Without a returned intent carrying a data uri, no file name is built and
                    // only the error toast is shown.
                    if (intent != null && uri != null) {
                        // Save the page as a web archive next to the app's external files
                        val url = tab.getUrl()
                        var directory = context.getExternalFilesDir(null).toString() + "/"
                        if (TextUtils.isEmpty(directory)) directory = "_"
                        val fileUrl = if (TextUtils.isEmpty(url)) "_" else url
                        var extension = ".mht"
                        if (TextUtils.isEmpty(extension)) extension = "_"
                        // Keeps the text after the last slash, trims it and turns each character
                        // that is not a letter or space separator into an underscore. For example,
                        // a url ending in "/news/page-1.html" gives "page___html".
                        var fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1).trim { it <= ' ' }
                            .replace(Regex("[^\\p{L}\\p{Z}]"), "_")
                        // Longer names keep only their last 50 characters; a 70-character name
                        // drops its first 20.
                        if (fileName.length > 50) fileName = fileName.substring(fileName.length - 50)
                        // For a valid URL the name is prefixed with the extracted domain and an
                        // underscore; otherwise the name follows the directory directly.
                        var baseFileName = directory +
                                (if (URLUtil.isValidUrl(fileUrl)) IntentUtils.extractDomain(fileUrl) + "_" + fileName
                                else fileName)
                        try {
                            var path = baseFileName + extension
                            var num = 0
                            // Append a counter until the name is free
                            while (File(path).exists()) {
                                // The counter starts at 0: the first clash gives "name(0).mht",
                                // the next "name(1).mht", and so on.
                                path = baseFileName + "(" + num.toString() + ")" + extension
                                ++num
                            }
                            baseFileName = path
                        } catch (e: Exception) {
                            // If checking the file system throws, the plain name plus extension is
                            // used with no counter.
                            baseFileName = baseFileName + extension
                        }
                        // The archive path is the computed local file; the picked uri, the tab and
                        // the original url are handed to ErrorCallbackLocale.
                        tab.saveWebArchive(
                            baseFileName,
                            false,
                            ErrorCallbackLocale(context, uri, tab, url)
                        )
                    } else {
                        ToastUtils.makeErrorToastText(context, context.getString(NPFog.d(2138513056))).show()
                    }
                }
            }
            11 -> { val activityResult = (target as MyActivityResult); MyActivityResult.handlePermissionResult(activityResult, result as Boolean) }
            else -> { val dispatcher = (target as CallbackDispatcher)
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(PostRunnable2(8, dispatcher), 600)
            }
        }
    }

    /**
     * Kind 13 reloads the gesture layout's WebView if it has one. Any other kind reloads the
     * focused tab of the toolbar layout's activity, and does nothing when there is no focused tab.
     */
    override fun onRefresh() {
        when (kind) {
            13 -> (target as VideoGestureLayout).webView?.reload()
            else -> (target as AutoHideToolbarLayout).activity.tabManager.webViewContainer.getCurrentFocusedTab()?.reload()
        }
    }

    /**
     * Accessibility command that performs a click action on the drag handle and returns whether
     * that action was handled.
     */
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val handle = (target as BottomSheetDragHandleView)
        return handle.performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_CLICK, null)
    }

    /**
     * Kind 24 clears dropped-event rows and stamps the metrics upload time. Any other kind reads a
     * list of queries from the store and schedules each one.
     */
    override fun execute(): Any? {
        return when (kind) {
            24 -> {
                // Built with the event store itself (the lib uploader copy SourceFactory stays out).
                val store = target as EventDatabase
                val database = store.getDatabase()
                // Both statements share one transaction. If either throws, endTransaction runs
                // without the success mark, so neither change is kept.
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The value written is the store clock's time at the moment the statement text
                    // is built.
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }
            else -> {
                val initializer = (target as SchedulerInitializer)
                // The FunctionDispatcher(13) work runs inside the store's transaction. Each
                // element of its result is cast to EventQuery and passed to schedule with 1 and
                // false.
                val contexts = (initializer.store as EventDatabase).runInTransaction(FunctionDispatcher(13)) as Iterable<*>
                for (context in contexts) {
                    (initializer.scheduler as TransportScheduler).schedule(context as EventQuery, 1, false)
                }
                null
            }
        }
    }

    /**
     * Delegates to the target, which must itself be AutoCloseable.
     */
    override fun close() {
        (target as AutoCloseable).close()
    }

    /**
     * Kind 22 updates InsetsDispatcher and its receivers; any other kind moves the video overlay's
     * controls. Both branches return the insets unchanged rather than consuming them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (kind) {
            22 -> {
                val dispatcher = (target as InsetsDispatcher)
                val listeners = dispatcher.listeners
                val impl = insets
                // Insets.max takes the larger value per side across the two type masks. It is done
                // once for visible insets and once ignoring visibility.
                val systemInsets = Insets.max(impl.getInsets(519), impl.getInsets(64))
                val stableInsets = Insets.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64))
                // Receivers are notified only when either value changed, so repeated identical
                // inset passes trigger no callbacks.
                if (systemInsets != dispatcher.systemInsets || stableInsets != dispatcher.stableInsets) {
                    dispatcher.systemInsets = systemInsets
                    dispatcher.stableInsets = stableInsets
                    // Walking from the end means that a receiver removing itself from listeners
                    // during onInsetsChanged only shifts entries already visited.
                    for (i in listeners.size - 1 downTo 0) {
                        val receiver = listeners[i] as InsetsReceiver
                        receiver.systemInsets = systemInsets
                        receiver.stableInsets = stableInsets
                        receiver.onInsetsChanged()
                    }
                }
                insets
            }
            else -> {
                val overlay = (target as VideoGestureLayout)
                // Keep the controls clear of the display cutout
                val cutout = insets.getInsets(128)
                val right = cutout.right
                val seekBackPill = overlay.seekBackPill
                val backParams = seekBackPill.layoutParams as FrameLayout.LayoutParams
                // Each margin is a fixed base plus the cutout on that side. For example, with a
                // PILL_MARGIN of 16 and a 40 px left cutout, marginStart becomes 56.
                backParams.marginStart = cutout.left + VideoGestureLayout.PILL_MARGIN
                // Assigning layoutParams again makes the view request a new layout with the
                // changed margin.
                seekBackPill.layoutParams = backParams
                val seekForwardPill = overlay.seekForwardPill
                val forwardParams = seekForwardPill.layoutParams as FrameLayout.LayoutParams
                forwardParams.marginEnd = VideoGestureLayout.PILL_MARGIN + right
                seekForwardPill.layoutParams = forwardParams
                val speedPill = overlay.speedPill
                val speedParams = speedPill.layoutParams as FrameLayout.LayoutParams
                // The speed pill moves down by the top cutout. The button column below uses the
                // same right cutout as the seek-forward pill.
                speedParams.topMargin = VideoGestureLayout.SPEED_PILL_TOP_MARGIN + cutout.top
                speedPill.layoutParams = speedParams
                val buttonColumn = overlay.buttonColumn
                val columnParams = buttonColumn.layoutParams as FrameLayout.LayoutParams
                columnParams.marginEnd = VideoGestureLayout.BUTTON_COLUMN_MARGIN + right
                buttonColumn.layoutParams = columnParams
                insets
            }
        }
    }

    /**
     * Returns a new plain object on every call.
     */
    override fun get(): Any {
        return Any()
    }

    /**
     * Clears the input and reports the press as handled only when there was text. A null or empty
     * text returns false and leaves the field alone.
     */
    override fun handle(): Boolean {
        val field = (target as ClearableField)
        val editText = field.inputView
        val text = editText.text
        if (text != null && text.isNotEmpty()) {
            editText.setText(null)
            return true
        }
        return false
    }

    /**
     * Only a non-empty list reaches the target, wrapped through CollectionUtils.copyOf. A null
     * value fails the cast.
     */
    override fun accept(value: Any?) {
        val consumer = (target as ValueConsumer)
        val list = (value as MutableList<*>)
        if (!list.isEmpty()) consumer.accept(CollectionUtils.copyOf(list as Collection<Any>))
    }

    override fun refreshTooltip() {
        // The tooltip text is set from the icon button's content description, so the two match
        // after each refresh.
        val button = (target as Holder2Ft2).iconButton
        TooltipCompat.setTooltipText(button, button.contentDescription)
    }

    /**
     * Kind 2 calls the stored no-argument constructor. Any other kind allocates the stored class
     * through UnsafeAllocator, which does not run a constructor.
     */
    override fun construct(): Any? {
        return when (kind) {
            2 -> {
                val constructor = (target as Constructor<*>)
                var instance: Any? = null
                try {
                    instance = constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor)
                            + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    // The constructor's own exception, the cause, is wrapped instead of the
                    // reflection wrapper around it.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                            e)
                }
                instance
            }
            else -> {
                val type = (target as Class<*>)
                try {
                    UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    // Any allocation failure becomes a RuntimeException that names the type and
                    // suggests registration options.
                    throw RuntimeException("Unable to create instance of " + type
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                            e)
                }
            }
        }
    }

    /**
     * Neither branch reads position. Kind 18 clears the recently closed state; any other kind
     * calls refresh on the Holder2Ft3 target.
     */
    override fun onPositionChanged(position: Int) {
        when (kind) {
            18 -> {
                val adapter = (target as RecentlyClosedAdapter)
                // The recently closed list is emptied and shown again.
                adapter.activity.tabManager?.recentlyClosed?.clear()
                adapter.tabGroups = emptyList()
                adapter.expandedIds.clear()
                adapter.updateVisibleItems()
            }
            else -> (target as Holder2Ft3).refresh()
        }
    }

    @Throws(IOException::class)
    override fun send(httpRequest: TransportRequest): HttpResult {
        val config = (target as SourceFactoryConfig)
        val url = httpRequest.url as URL
        val tag = "TRuntime.CctTransportBackend"
        if (Log.isLoggable(tag, 4)) Log.i(tag, String.format("Making request to: %s", url))
        val urlConnection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 s, while the read timeout comes from the config.
        urlConnection.setConnectTimeout(30000)
        urlConnection.setReadTimeout(config.readTimeout)
        urlConnection.setDoOutput(true)
        // Automatic redirects are off; without this the 3xx branch below would never see a
        // redirect code.
        urlConnection.setInstanceFollowRedirects(false)
        urlConnection.setRequestMethod("POST")
        urlConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        urlConnection.setRequestProperty("Content-Encoding", "gzip")
        urlConnection.setRequestProperty("Content-Type", "application/json")
        urlConnection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries a key.
        val str = httpRequest.apiKey as String?
        if (str != null) urlConnection.setRequestProperty("X-Goog-Api-Key", str)
        try {
            // The nested use blocks close the gzip stream first, which writes its trailer, and
            // then the connection stream. The flush inside moves buffered JSON into the gzip
            // stream before that.
            urlConnection.getOutputStream().use { outputStream ->
                GZIPOutputStream(outputStream).use { gzipStream ->
                    val encoderHolder = config.encoder
                    val body = httpRequest.body as LogBatch
                    val bufferedWriter = BufferedWriter(OutputStreamWriter(gzipStream))
                    val settings = encoderHolder.config as Holder2Cfg
                    val encoder = Holder2Enc(bufferedWriter, settings.objectEncoders, settings.valueEncoders,
                            settings.fallbackEncoder, settings.ignoreNullValues)
                    encoder.encode(body)
                    encoder.finish()
                    encoder.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are IOException subclasses, so they must
            // be caught before IOException to get 500 instead of 400.
            Logger2.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResult(500, null, 0)
        } catch (e: UnknownHostException) {
            Logger2.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResult(500, null, 0)
        } catch (e: SerializationError) {
            Logger2.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResult(400, null, 0)
        } catch (e: IOException) {
            Logger2.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResult(400, null, 0)
        }
        // Reached only after the body was fully written; a failure here propagates to the caller.
        val responseCode = urlConnection.getResponseCode()
        val tag2 = "TRuntime.CctTransportBackend"
        if (Log.isLoggable(tag2, 4)) Log.i(tag2, String.format("Status Code: %d", responseCode))
        Logger2.logDebug(
            "CctTransportBackend",
            "Content-Type: %s",
            urlConnection.getHeaderField("Content-Type")
        )
        Logger2.logDebug(
            "CctTransportBackend",
            "Content-Encoding: %s",
            urlConnection.getHeaderField("Content-Encoding")
        )
        // Redirects are handed back to the caller with the new location
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val headerField = urlConnection.getHeaderField("Location")
            return HttpResult(responseCode, URL(headerField), 0)
        }
        // Any status other than 200 or the three redirects returns with a wait of 0 and no body
        // read.
        if (responseCode != 200) return HttpResult(responseCode, null, 0)
        return urlConnection.getInputStream().use { inputStream ->
            val stream = if ("gzip" == urlConnection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
            stream.use {
                val waitMillis = Errors.parse(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                HttpResult(responseCode, null, waitMillis)
            }
        }
    }

    /**
     * Kind 16 cancels the WebView's HTTP auth request; any other kind cancels a Cancellable
     * target.
     */
    override fun onCancel() {
        when (kind) {
            16 -> (target as HttpAuthHandler).cancel()
            else -> (target as Cancellable).cancel()
        }
    }

    override fun onDismiss() {
        // The target must be an Activity, which is passed straight to Logger2.onDismissed.
        Logger2.onDismissed(target as Activity)
    }
}
