package com.jp.adblock.obfuscated

import android.graphics.Point
import android.util.Size

/**
 * Select-all of the PDF text selection menu, run on the view's render thread: it reads the text
 * of the whole page, from its top-left to its bottom-right corner in page units, and hands it to
 * the view as a text selection (PdfJob kind 1). kind 4 is the only kind its callers build.
 */
class SelectAllTask(
    @JvmField val page: Int,
    @JvmField val kind: Int,
    @JvmField val view: PdfView,
) : Runnable {
    override fun run() {
        val size = view.pageSizes.getOrNull(page) as Size?
        if (size == null) {
            // No such page (the document changed): the lookup ends with no text.
            view.mainHandler.post { view.onPageTextLoaded(page, null) }
            return
        }
        PdfJob(view, page, Point(0, 0), Point(size.width, size.height)).run()
    }
}
