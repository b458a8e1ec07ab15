package com.jp.adblock.obfuscated

import android.view.View
import com.oh.brop.R
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class TabScreenshotTask(
    val owner: PageImageController,
    val listener: FrameAnimator,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        try {
            val width = owner.viewer.width
            val height = owner.viewer.height
            // A view that has not been laid out has no area to render. It fails here and shows the
            // generic screenshot error.
            if (width <= 0 || height <= 0) throw StateException("tab not laid out")
            // The part file is made on the IO dispatcher. Everything after it touches views, so it
            // stays in the caller's context.
            val (page, rows) = withContext(Dispatchers.IO) {
                newPart(owner, width, height)
            }
            owner.pageResult = page
            // The page result is stored first, then work stops if the coroutine was cancelled
            // meanwhile.
            coroutineContext.ensureActive()
            // No room for a single row is reported to the user as lack of space.
            if (rows == 0) throw IOException("no space for the page image")
            val scroller = ScrollCapture(owner.viewer)
            val visual = HandlerCallbackAdapter(owner)
            val mode = scroller.captureScrollingPage(
                page, owner.pageOffset, owner.partIndex == 1, rows, listener, visual,
            )
            owner.autoScroll = null
            owner.scroller.forceFinished(true)
            owner.touchArea.visibility = View.GONE
            owner.controlBar.visibility = View.GONE
            // An empty first page is an error. An empty later page ends the capture and closes the sheet.
            if (page.rowCount == 0) {
                if (owner.partIndex == 1) throw StateException("empty page")
                ToastUtils.makeInfoToastRes(owner.activity, R.string.page_image_no_more, 12).show()
                owner.bottomSheet.dismiss(true)
                return Unit
            }
            // This is computed before multiPage changes, so the long-page toast shows only when
            // MORE_BELOW arrives while isMultiPage() is still false.
            val wasMulti = mode == PageScrollMode.MORE_BELOW && !owner.isMultiPage()
            owner.multiPage = mode == PageScrollMode.MORE_BELOW
            owner.hasMorePages = mode == PageScrollMode.STOPPED
            if (wasMulti) {
                ToastUtils.makeInfoToastRes(owner.activity, R.string.page_image_long_page, 8).show()
            }
            owner.showPreparing()
            val bitmap = suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
                PageImageController.decodeRegion(owner, page, cont)
            }
            PageImageController.showPage(owner, bitmap as PageData, page)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            PageImageController.showMessage(owner, R.string.page_image_no_space)
        } catch (e: OutOfMemoryError) {
            PageImageController.showMessage(owner, R.string.page_image_no_memory)
        } catch (e: Exception) {
            PageImageController.showMessage(owner, R.string.errorTakingScreenshot)
        }
        return Unit
    }
}

// An empty part file as wide as the tab, in the cache, and how many rows it may take: what fits
// in the free space above a 64 MiB reserve, at most 20 view heights per part.
private fun newPart(owner: PageImageController, width: Int, height: Int): Pair<PixelRowFile, Int> {
    val dir = File(owner.activity.cacheDir, "page_image")
    dir.mkdirs()
    val part = PixelRowFile(File.createTempFile("part", ".rgb", dir), width)
    val freeRows = (dir.usableSpace - 67108864L) / part.rowBytes
    val rows = Math.max(0L, Math.min(freeRows, height * 20L)).toInt()
    return Pair(part, rows)
}
