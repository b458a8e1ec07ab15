/*
 * Packs several unrelated suspend task bodies into one function object, and kind picks which body
 * runs. The fields first and second hold that task's inputs, and invoke casts them to the types
 * its kind expects, so a mismatched kind and argument pair fails with a ClassCastException. The
 * tasks cover filter-list downloads and syncing, deleting a cache directory after a job, loading a
 * file into the viewer, evaluating JavaScript in a tab, and waiting on jobs before handling a page
 * result.
 */
package com.jp.adblock.obfuscated

import android.content.Context
import android.net.Uri
import android.view.View
import com.jp.adblock.AdBlockController
import com.jp.adblock.service.AdFiltersUpdater
import com.oh.bro.app.MyApp
import com.oh.brop.R
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import np.NPFog

class SuspendTaskRunner(
    // Selects which task body invoke runs.
    val kind: Int,
    var first: Any?,
    var second: Any?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Kind 5 needs only a Context, which goes in first.
     */
    constructor(context: Context) : this(5, context, null)

    /**
     * Puts block in second and leaves first null, so this form only suits kinds that read nothing
     * but second, such as 9 and 10.
     */
    constructor(block: Any, kind: Int) : this(kind, null, block)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                return AdFiltersUpdater.updateHttp(first as Context, second as BookmarkEntry)
            }
            1 -> {
                return (first as suspend (Any?) -> Any?)(second)
            }
            2 -> {
                // Passes only the entry's value to the function and drops its key.
                return (first as suspend (Any?) -> Any?)((second as Map.Entry<*, *>).value)
            }
            3 -> {
                // The deletion waits for this job, if one is given, so it starts only after that
                // job ends.
                val cumulative = first as Job?
                cumulative?.join()
                val file = second as File
                // Removal from ViewerCacheDirs and deletion happen under one lock, so other code holding
                // the lock never sees one without the other.
                synchronized(ViewerCacheDirs.instance) {
                    ViewerCacheDirs.activeDirs.remove(file)
                    file.deleteRecursively()
                }
                return Unit
            }
            4 -> {
                val module = first as ViewerPanel
                val file = second as Uri
                val content: TextResult
                try {
                    // The file is read on the IO dispatcher. Cancellation is rethrown, and any
                    // other failure shows the error instead of content.
                    content = withContext(Dispatchers.IO, UriContentLoader(module, file, null, 1) as suspend CoroutineScope.() -> TextResult)
                } catch (ce: CancellationException) {
                    throw ce
                } catch (ignored: Exception) {
                    module.showError(R.string.file_viewer_cant_show)
                    return Unit
                } catch (ignored: OutOfMemoryError) {
                    module.showError(R.string.file_viewer_cant_show)
                    return Unit
                }
                showContent(module, content)
                return Unit
            }
            5 -> {
                val ctx = first as Context
                val listsSet = ServiceLocator.buildFilterSources(ctx)
                val missing = AdFiltersUpdater.missingLists(ctx, listsSet, false)
                // When no list is missing, only the sync below runs. When a download of the
                // missing lists fails, a ConnectivityTask network callback is registered instead
                // of loading the filters.
                if (missing.isNotEmpty()) {
                    if (AdFiltersUpdater.updateAll(ctx, missing))
                        AdBlockController.initAndLoad(ctx, listsSet)
                    else
                        ServiceLocator.registerNetworkCallback(ctx, ConnectivityTask(ctx, 1))
                }
                // This runs on every path through kind 5.
                ServiceLocator.syncAdFilters(ctx, false, true)
                return Unit
            }
            6 -> {
                val tab = first as BrowserTab
                val script = second as String
                // Suspends until the tab's callback delivers the script result, which becomes this
                // task's return value.
                return suspendCancellableCoroutine<Any?> { continuation ->
                    tab.evaluateJavascript(script) { continuation.resume(it) }
                }
            }
            // All jobs must finish before the page result is handled. The result is then cleared,
            // so a later run does not handle it again.
            7 -> {
                (first as List<Job>).joinAll()
                (second as PageImageController).pageResult?.let {
                    PixelRowHandler.INSTANCE.handle(it)
                }
                (second as PageImageController).pageResult = null
                return Unit
            }
            8 -> {
                return (first as suspend (Any?) -> Any?)(second)
            }
            9 -> {
                (second as suspend (CoroutineScope) -> Any?)(scope)
                return Unit
            }
            10 -> {
                // The caller's context must already carry a TransactionElement. Without one, the
                // block is never run.
                val element = scope.coroutineContext[TransactionElement.KEY]
                if (element == null)
                    throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
                return (second as suspend () -> Any?)()
            }
            else -> {
                val entry = second as TouchConfig
                try {
                    val rst = first as ListSource
                    rst.load()
                } finally {
                    // This sits in finally, so the TouchConfig is released even when load throws.
                    entry.release()
                }
                return Unit
            }
        }
    }

    private fun showContent(viewer: ViewerPanel, text: TextResult) {

        val mActivity = viewer.activity
        val mFileTitle: String = viewer.title
        // The extension is the text after the last dot, lowercased. For example, "Readme.MD" gives
        // "md", and a title with no dot, such as "notes", gives "".
        val extension = mFileTitle.substringAfterLast('.', "").lowercase(Locale.ROOT)
        // wrapLines is false for the listed plain-text extensions and for no extension, and true
        // otherwise. For example, "txt" gives false and "log" gives true.
        val wrapLines = !setOf("", "txt", "text", "md", "markdown", "nfo").contains(extension)
        val pdfView = SearchResultsView(mActivity, wrapLines)
        // The bottom padding is 56dp converted to pixels plus twice the viewer_bar_margin
        // dimension.
        val bottomMarginSize = DensityUtils.dpToPx(56f) + mActivity.resources.getDimensionPixelSize(R.dimen.viewer_bar_margin) * 2
        pdfView.setPadding(pdfView.paddingLeft, pdfView.paddingTop, pdfView.paddingRight,
            bottomMarginSize)


        // Each scroll amount is forwarded to the viewer as a float.
        val onScrollListener = ScrollListener() { ViewerPanel.onContentScrolled(viewer, it.toFloat()) }
        pdfView.addOnScrollListener(onScrollListener)
        // The view is added and filled before the bottom bar is shown and the progress view is
        // hidden.
        viewer.contentLayout.addView(pdfView)
        pdfView.setText(text)
        viewer.pdfView = (pdfView)
        viewer.bottomBar.visibility = View.VISIBLE
        viewer.progressView.visibility = View.GONE

        // Tell the user that only part of the file is shown.
        if (text.truncated) {
            // The message takes MAX_CACHE_BYTES, formatted as a readable file size, as its
            // argument.
            val message = mActivity.getString(
                NPFog.d(2138512658),
                android.text.format.Formatter.formatFileSize(mActivity, SearchResultsView.MAX_CACHE_BYTES.toLong())
            )
            ToastUtils.makeWarningToastSeq(8, mActivity, message).show()
        }
    }

}
