/*
 * Writes a cropped page image as a coroutine body, running the write on the IO dispatcher. After
 * the write finishes or fails, it hides the page image view, re-enables the controls and passes
 * the callback either null or a string resource naming the failure.
 */
package com.jp.adblock.obfuscated

import android.graphics.Rect
import android.view.View
import com.oh.brop.R
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class ScreenshotTask(
    val owner: PageImageController,
    val callback: Mapper,
    val scope: TouchConfig,
    val bitmap: PixelRowFile,
    val clipRect: Rect,
    val ignoredViews: List<*>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        var errorMessage: Int? = null
        try {
            withContext(Dispatchers.IO) {
                writeCroppedImage(scope, bitmap, clipRect, ignoredViews)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than mapped to a message, so a cancelled task skips
            // the UI reset below.
            throw e
        } catch (e: IOException) {
            errorMessage = R.string.page_image_no_space
        } catch (e: OutOfMemoryError) {
            // OutOfMemoryError is not an Exception, so it needs its own branch before the generic
            // catch.
            errorMessage = R.string.page_image_no_memory
        } catch (e: Exception) {
            errorMessage = R.string.errorTakingScreenshot
        }
        owner.pageImage.visibility = View.GONE
        owner.setControlsEnabled(true)
        callback.map(errorMessage)
        return Unit
    }
}
