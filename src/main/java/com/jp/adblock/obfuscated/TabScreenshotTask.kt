package com.jp.adblock.obfuscated

import android.view.View
import com.oh.brop.R
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class TabScreenshotTask(
    val owner: PageImageCapture,
    val listener: CaptureProgressListener?,
) {

    suspend operator fun invoke() {
        try {
            val width = owner.targetView.width
            val height = owner.targetView.height
            // A view that has not been laid out has no area to render. It fails here and shows the
            // generic screenshot error.
            if (width <= 0 || height <= 0) throw StateException("tab not laid out")
            // Rendering runs on the background dispatcher. Everything after it touches views, so
            // it stays in the caller's context.
            val (page, rows) = withContext(BackgroundDispatcher.instance + CaptureContextElement.instance) {
                owner.renderPage(width, height)
            }
            owner.pageResult = page
            // The page result is stored first, then work stops if the coroutine was cancelled
            // during rendering.
            coroutineContext.ensureActive()
            // No rendered rows is reported to the user as lack of space.
            if (rows == 0) throw NoSpaceException()
            val scroller = ScrollingCapturer(owner.targetView)
            val visual = HandlerCallbackAdapter(owner)
            val mode = scroller.captureScrollingPage(
                page, owner.scrollOffset, owner.pageNumber == 1, rows, listener, visual,
            )
            owner.autoScroll = null
            owner.scroller.forceFinished(true)
            owner.touchArea.visibility = View.GONE
            owner.controlBar.visibility = View.GONE
            // An empty first page is an error. An empty later page marks the last page.
            if (page.rowCount == 0) {
                if (owner.pageNumber == 1) throw StateException("empty page")
                ToastUtils.makeInfoToastRes(owner.activity, R.string.page_image_no_more, 12).show()
                owner.bottomSheet.setLastPage(true)
                return
            }
            // This is computed before moreBelow changes, so the long-page toast shows only when
            // MORE_BELOW arrives while isMultiPage() is still false.
            val wasMulti = mode == PageScrollMode.MORE_BELOW && !owner.isMultiPage()
            owner.moreBelow = mode == PageScrollMode.MORE_BELOW
            owner.stopped = mode == PageScrollMode.STOPPED
            if (wasMulti) {
                ToastUtils.makeInfoToastRes(owner.activity, R.string.page_image_long_page, 8).show()
            }
            owner.showPreparing()
            val bitmap = PageImageCapture.decodeRegion(owner, page)
            PageImageCapture.showPage(owner, bitmap, page)
        } catch (e: CancellationException) {
            throw e
        } catch (e: NoSpaceException) {
            PageImageCapture.showMessage(owner, R.string.page_image_no_space)
        } catch (e: IOException) {
            PageImageCapture.showMessage(owner, R.string.page_image_no_space)
        } catch (e: OutOfMemoryError) {
            PageImageCapture.showMessage(owner, R.string.page_image_no_memory)
        } catch (e: Exception) {
            PageImageCapture.showMessage(owner, R.string.errorTakingScreenshot)
        }
    }
}
