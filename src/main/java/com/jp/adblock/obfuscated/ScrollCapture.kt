/*
 * Takes a long screenshot of a web page by scrolling a tab in steps and appending each newly
 * visible band of pixel rows to a row file; the same class also works as a chained bit set and as
 * a header-line reader. For capture, captureScrollingPage runs page scripts that save every style
 * change in a page-side array. It calls captureTiles after scrolling and restores styles, scroll
 * position and scroll bars in its finally block. awaitPageDrawn makes sure the tab shows the
 * latest page state before captureTiles paints it into a reused bitmap. The bit-set methods
 * recurse through child, with 64 bits per node and lower indexes in the head node.
 */
package com.jp.adblock.obfuscated

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.Choreographer
import android.webkit.WebView
import java.io.EOFException
import okhttp3.Headers
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.jvm.internal.Ref

/**
 * Serves three roles chosen by type: 0 is a bit set split into 64-bit words, with child holding
 * the next word; 1 reads headers from the BufferedSource in child, with bits as the byte budget; 2
 * captures a scrolling page from the BrowserTab in child.
 */
class ScrollCapture {

    /**
     * Set by the constructor to pick the role; only toString checks it, so calling a method of
     * another role fails when child is cast.
     */
    @JvmField
    val type: Int
    /**
     * In role 0 these are the 64 bits of this word, with bit i standing for index i; in role 1
     * this is the number of characters header lines may still use.
     */
    @JvmField
    var bits: Long
    /**
     * The next 64-bit word in role 0 (null until an index of 64 or more needs it), the source in
     * role 1, and the tab in role 2.
     */
    @JvmField
    var child: Any? = null

    constructor() {
        this.type = 0
        this.bits = 0L
    }

    constructor(tab: BrowserTab) {
        this.type = 2
        this.child = tab
        this.bits = 0L
    }

    constructor(source: okio.BufferedSource) {
        this.type = 1
        this.child = source
        // The header budget starts at 262144, and each line read lowers it.
        this.bits = 262144L
    }

    /**
     * Returns STOPPED on a stop request and WHOLE_PAGE once the page bottom is captured. It
     * returns MORE_BELOW when the row limit ends the capture before the page end or the view has
     * passed uncaptured rows; a StateException from captureTiles or awaitPageDrawn propagates
     * after cleanup.
     */
    suspend fun captureScrollingPage(
        file: PixelRowFile,
        startY: Int,
        showFixedOnFirstTile: Boolean,
        maxRows: Int,
        control: FrameAnimator,
        onTile: HandlerCallbackAdapter,
    ): PageScrollMode {
        val whole = PageScrollMode.WHOLE_PAGE
        val moreBelow = PageScrollMode.MORE_BELOW
        val tab = child as BrowserTab
        // The file must be empty and exactly as wide as the tab, because tiles are drawn at tab
        // width and appended as rows starting at page row startY.
        check(file.columns == tab.width && file.rowCount == 0 && startY >= 0)
        // Scroll position and scroll-bar flags are saved so the finally block can restore them,
        // whichever path leaves the loop.
        val x0 = tab.scrollX
        val y0 = tab.scrollY
        val had = tab.isVerticalScrollBarEnabled
        val hhad = tab.isHorizontalScrollBarEnabled
        // Holds the tile bitmap that captureTiles reuses; it is recycled in the finally block.
        val tab100 = Ref.ObjectRef<Any?>()
        val capture100Ref = BooleanHolder()
        val tileCacheOnRef = BooleanHolder()
        // If fixed elements must not appear even on the first tile, they are hidden before the
        // first capture, so the flag starts as true.
        tileCacheOnRef.value = !showFixedOnFirstTile
        // Auto-scroll speed in pixels per second, set to 60% of the view height: a 1000 px tall
        // tab scrolls at 600 px/s.
        val slack = tab.height * 0.6f

        try {
            tab.isVerticalScrollBarEnabled = false
            tab.isHorizontalScrollBarEnabled = false
            // Turns off scroll snapping and smooth scrolling so scrollTo lands exactly on the
            // requested row; each overridden value is pushed to window.__scrollPageCapture so it
            // can be restored.
            val tilesStr = withTimeoutOrNull(3000L) {
                evaluateScript(tab, "(function() {\n            var saved = window.__scrollPageCapture || (window.__scrollPageCapture = []);\n" +
                    "            function set(el, prop, value) {\n                saved.push([el, prop, el.style.getPropertyValue(prop), el.style.getPropertyPriority(prop)]);\n" +
                    "                el.style.setProperty(prop, value, 'important');\n            }\n            [document.documentElement, document.body].forEach(function(el) {\n" +
                    "                if (!el) return;\n                set(el, 'scroll-snap-type', 'none');\n                set(el, 'scroll-behavior', 'auto');\n            });\n" +
                    "            return true;\n        })()")
            }
            // The result comes back JSON-encoded, so success is the string "true". A timeout gives
            // null and leaves the flag false, which makes captureTiles skip all page-script
            // checks.
            capture100Ref.value = tilesStr == "true"

            // Hides fixed elements through opacity and makes sticky ones relative, so they scroll
            // away instead of repeating in every band.
            if (!showFixedOnFirstTile) {
                withTimeoutOrNull(3000L) {
                    evaluateScript(tab, "(function() {\n            if (!window.__scrollPageCapture) return -1;\n" +
                        "            var saved = window.__scrollPageCapture || (window.__scrollPageCapture = []);\n            function set(el, prop, value) {\n" +
                        "                saved.push([el, prop, el.style.getPropertyValue(prop), el.style.getPropertyPriority(prop)]);\n" +
                        "                el.style.setProperty(prop, value, 'important');\n            }\n" +
                        "            var seen = window.__scrollPageCaptureSeen || (window.__scrollPageCaptureSeen = new WeakSet());\n            var count = 0;\n" +
                        "            function visit(root) {\n                var all = root.querySelectorAll('*');\n                for (var i = 0; i < all.length; i++) {\n" +
                        "                    var el = all[i];\n                    if (el.shadowRoot) visit(el.shadowRoot);\n" +
                        "                    if (seen.has(el)) continue;\n                    var position = getComputedStyle(el).position;\n" +
                        "                    if (position === 'fixed') set(el, 'opacity', '0');\n                    else if (position === 'sticky' || position === '-webkit-sticky') {\n" +
                        "                        set(el, 'position', 'relative');\n" +
                        "                        ['top', 'right', 'bottom', 'left'].forEach(function(side) { set(el, side, 'auto'); });\n                    } else continue;\n" +
                        "                    seen.add(el);\n                    count++;\n                }\n            }\n" +
                        "            if (document.body) visit(document.body);\n            return count;\n        })()")
                }
            }

            // Starts as near startY as the page allows, never below 0: startY 5000 in a 4000 px
            // page with a 1000 px view scrolls to 3000.
            val y = Math.min(startY, tab.actualHeightOfPage - tab.height).let { if (it < 0) 0 else it }
            tab.scrollTo(x0, y)
            awaitPageDrawn()
            // The real scroll position after drawing becomes the lowest point the loop will scroll
            // back to.
            val minScroll = tab.scrollY
            // The first capture covers startY down to the visible bottom; false means startY is
            // above the view top, so rows would be missing.
            if (!captureTiles(this, file, startY, maxRows, capture100Ref, tileCacheOnRef, tab100, onTile)) {
                return moreBelow
            }
            var position = tab.scrollY.toFloat()
            var lastFrame = System.nanoTime()
            // Scrolls down (automatically or by the pending user scroll) and captures each band that becomes visible.
            while (true) {
                // On a stop request, the current view is captured and rows below its bottom edge
                // are dropped, so the result ends where the page was last shown.
                if (control.stopRequested) {
                    if (!captureTiles(this, file, startY, maxRows, capture100Ref, tileCacheOnRef, tab100, onTile)) {
                        return moreBelow
                    }
                    // Drop the rows captured below the visible bottom edge.
                    var keptRows = tab.scrollY + tab.height - startY
                    if (keptRows < 0) {
                        keptRows = 0
                    }
                    if (keptRows < file.rowCount) {
                        withContext(Dispatchers.IO) {
                            file.truncate(keptRows)
                        }
                    }
                    return PageScrollMode.STOPPED
                }
                // Reaching maxRows ends the capture; the result depends on whether page rows
                // remain past startY plus the number of captured rows.
                if (file.rowCount >= maxRows) {
                    return if (startY + file.rowCount < tab.actualHeightOfPage) moreBelow else whole
                }
                val now = System.nanoTime()
                // Seconds since the previous loop pass.
                val elapsed = (now - lastFrame) / 1E9f
                val pending = control.pendingDelta
                control.pendingDelta = 0.0f
                // While running, the step is based on elapsed time and capped at 0.1 s, so a
                // stalled frame moves at most 0.06 view heights. Otherwise the step is the scroll
                // requested since the last pass, which is used up by zeroing pendingDelta.
                val delta = if (control.running) Math.min(elapsed, 0.1f) * slack else pending
                // If the tab moved a whole pixel or more on its own, the loop follows it.
                // Otherwise it keeps the float position so sub-pixel steps add up: ten steps of
                // 0.4 px move four pixels.
                val base = if (Math.abs(tab.scrollY - position) >= 1.0f) tab.scrollY.toFloat() else position
                val maxScroll = tab.actualHeightOfPage - tab.height
                // The view top may not pass the first uncaptured row, so no row can scroll off the
                // top uncaptured. With startY 0 and 1500 rows, the limit is 1500 even if maxScroll
                // is 3000.
                val upper = Math.max(minScroll, Math.min(startY + file.rowCount, maxScroll))
                val target = (base + delta).coerceIn(minScroll.toFloat(), upper.toFloat())
                val targetY = target.toInt()
                // When no whole-pixel move is due, the loop waits one frame instead of redrawing.
                // In running mode, being at the bottom with every row down to the view bottom
                // captured finishes the page.
                if (targetY == tab.scrollY) {
                    if (control.running && tab.scrollY >= maxScroll &&
                        startY + file.rowCount >= tab.scrollY + tab.height
                    ) {
                        return whole
                    }
                    awaitFrame()
                } else {
                    // Each scroll waits for the page to be drawn so the next captureTiles paints
                    // current content.
                    tab.scrollTo(x0, targetY)
                    awaitPageDrawn()
                }
                // Captures once at least a third of the view is uncaptured, such as 300 rows in a
                // 900 px view, and always at the bottom in running mode so the last rows are
                // taken.
                if (tab.scrollY + tab.height - (file.rowCount + startY) >= tab.height / 3 ||
                    (control.running && tab.scrollY >= maxScroll)
                ) {
                    if (!captureTiles(this, file, startY, maxRows, capture100Ref, tileCacheOnRef, tab100, onTile)) {
                        return moreBelow
                    }
                }
                lastFrame = now
                // Keeps the unrounded target so fractional progress carries into the next pass.
                position = target
            }
        } finally {
            (tab100.element as Bitmap?)?.recycle()
            // Undoes the saved style changes newest first, so a property set twice ends with its
            // value from before the first change; this call does not wait for the script to
            // finish.
            tab.evaluateJavascript("(function() {\n            var saved = window.__scrollPageCapture;\n            if (!saved) return;\n" +
                "            delete window.__scrollPageCapture;\n            delete window.__scrollPageCaptureSeen;\n            for (var i = saved.length - 1; i >= 0; i--) {\n" +
                "                var el = saved[i][0], prop = saved[i][1], value = saved[i][2];\n                if (value) el.style.setProperty(prop, value, saved[i][3]);\n" +
                "                else el.style.removeProperty(prop);\n            }\n        })()", null)
            tab.scrollTo(x0, y0)
            tab.isVerticalScrollBarEnabled = had
            tab.isHorizontalScrollBarEnabled = hhad
        }
    }

    /**
     * Indexes of 64 or more go to the next word; if that word does not exist the bit is already
     * clear, so no word is created.
     */
    fun clearBit(i: Int) {
        if (i >= 64) {
            val c = child as ScrollCapture?
            c?.clearBit(i - 64)
        } else {
            bits = bits and (1L shl i).inv()
        }
    }

    /**
     * Counts set bits at indexes below i: each word wholly below i adds its full count, and the
     * word holding i adds the bits under its mask. For i = 70, that is all 64 bits here plus bits
     * 0 to 5 of the next word.
     */
    fun countBitsBelow(i: Int): Int {
        val c = child as ScrollCapture?
        if (c == null) {
            // With no next word, every index past 63 is clear, so any i of 64 or more counts this
            // whole word.
            return if (i >= 64) java.lang.Long.bitCount(bits) else java.lang.Long.bitCount(bits and ((1L shl i) - 1))
        }
        if (i < 64) {
            return java.lang.Long.bitCount(bits and ((1L shl i) - 1))
        }
        return java.lang.Long.bitCount(bits) + c.countBitsBelow(i - 64)
    }

    fun ensureChild() {
        if (child as ScrollCapture? == null) {
            child = ScrollCapture()
        }
    }

    /**
     * Reading a high index creates any missing words, so the chain grows even on a read.
     */
    fun getBit(i: Int): Boolean {
        if (i < 64) {
            return (bits and (1L shl i)) != 0L
        }
        ensureChild()
        return (child as ScrollCapture).getBit(i - 64)
    }

    /**
     * Inserts z at index i and moves every bit at i or above up one place, carrying the old top
     * bit into bit 0 of the next word.
     */
    fun insertBit(i: Int, z: Boolean) {
        if (i >= 64) {
            ensureChild()
            (child as ScrollCapture).insertBit(i - 64, z)
            return
        }
        // The top bit of this word before the shift, which shl 1 would otherwise lose.
        val z2 = (bits and Long.MIN_VALUE.toULong().toLong()) != 0L
        val l = (1L shl i) - 1L
        // Bits below i stay put and bits from i up move left, leaving bit i free for z; for i = 2,
        // 1011b becomes 10011b before z is written.
        bits = ((bits and l.inv()) shl 1) or (bits and l)
        if (z) {
            setBit(i)
        } else {
            clearBit(i)
        }
        // The carry is passed on even when false if a next word exists, because its bits must also
        // move up by one.
        if (z2 || child as ScrollCapture? != null) {
            ensureChild()
            (child as ScrollCapture).insertBit(0, z2)
        }
    }

    /**
     * Suspends until the next Choreographer frame; on cancellation the pending callback is
     * removed. Choreographer.getInstance needs a thread with a Looper.
     */
    suspend fun awaitFrame() {
        suspendCancellableCoroutine<Unit> { continuation ->
            val choreographer = Choreographer.getInstance()
            val callback = Choreographer.FrameCallback { continuation.resume(Unit) }
            choreographer.postFrameCallback(callback)
            continuation.invokeOnCancellation { choreographer.removeFrameCallback(callback) }
        }
    }

    // Reads header lines up to the first empty one; [bits] holds the remaining byte budget.
    @Throws(EOFException::class)
    fun readHeaders(): Headers {
        val builder = okhttp3.Headers.Builder()
        while (true) {
            // readUtf8LineStrict throws EOFException if no line end appears within the budget or
            // the source ends first.
            val line = (child as okio.BufferedSource).readUtf8LineStrict(bits)
            // Only the line's own characters count against the budget, not its line break.
            bits -= line.length.toLong()
            if (line.length == 0) {
                break
            }
            // Searching from index 1 lets a name begin with a colon: ":path:/x" splits into
            // ":path" and "/x".
            val index = line.indexOf(':', 1)
            if (index != -1) {
                EntryMapper.addEntry(builder, line.substring(0, index), line.substring(index + 1))
            } else if (line[0] == ':') {
                EntryMapper.addEntry(builder, "", line.substring(1))
            } else {
                EntryMapper.addEntry(builder, "", line)
            }
        }
        return builder.build()
    }

    /**
     * Removes index i, moves higher bits down by one and pulls bit 0 of the next word into bit 63;
     * returns the old value of the removed bit.
     */
    fun removeBit(i: Int): Boolean {
        if (i >= 64) {
            ensureChild()
            return (child as ScrollCapture).removeBit(i - 64)
        }
        val z = (bits and (1L shl i)) != 0L
        val l2 = (1L shl i) - 1L
        bits = bits and (1L shl i).inv()
        // With bit i cleared and the bits below i masked off, rotating right by one moves the
        // upper part down; bit 0 of the rotated part is always clear, so bit 63 becomes 0.
        bits = (bits and l2) or (java.lang.Long.rotateRight(bits and l2.inv(), 1))
        if (child as ScrollCapture? != null) {
            // Bit 63 is refilled from the next word before that bit is removed there.
            if ((child as ScrollCapture).getBit(0)) {
                setBit(63)
            }
            (child as ScrollCapture).removeBit(0)
        }
        return z
    }

    /**
     * Zeroes every word in the chain but keeps the words.
     */
    fun clearAll() {
        bits = 0L
        (child as ScrollCapture?)?.clearAll()
    }

    fun setBit(i: Int) {
        if (i >= 64) {
            ensureChild()
            (child as ScrollCapture).setBit(i - 64)
        } else {
            bits = bits or (1L shl i)
        }
    }

    /**
     * For bit sets, prints the highest word first with words joined by "xx", each word without
     * leading zeros.
     */
    override fun toString(): String {
        if (type != 0) {
            return super.toString()
        }
        if (child as ScrollCapture? == null) {
            return java.lang.Long.toBinaryString(bits)
        }
        return "${child.toString()}xx${java.lang.Long.toBinaryString(bits)}"
    }

    companion object {
        // Draws the visible, not yet captured part of the page and appends it to the file.
        // Returns false when the view has scrolled past rows that were never captured.
        @JvmStatic
        suspend fun captureTiles(
            capture: ScrollCapture,
            file: PixelRowFile,
            startY: Int,
            maxRows: Int,
            stylesApplied: BooleanHolder,
            fixedHidden: BooleanHolder,
            tile: Ref.ObjectRef<Any?>,
            onTile: Mapper,
        ): Boolean {
            // Throws StateException if the tab has left the window or changed width, since rows
            // already written assume one width.
            val tab = capture.child as BrowserTab
            if (!tab.isAttachedToWindow) {
                throw StateException("tab closed")
            }
            if (tab.width != file.columns) {
                throw StateException("page resized")
            }
            // Page row of the first uncaptured row.
            val top = file.rowCount + startY
            if (top < tab.scrollY) {
                return false
            }
            val remaining = maxRows - file.rowCount
            val scrollY = tab.scrollY
            // Returns early, before any script runs, when nothing new is visible or the row limit
            // is reached.
            if (Math.min(remaining, (tab.height + scrollY) - top) <= 0) {
                return true
            }
            if (stylesApplied.value) {
                // Once fixed elements are hidden, each call hides any new fixed or sticky ones,
                // and the WeakSet skips those already handled; before that, it only checks that
                // the saved-style array still exists.
                val script: String = if (fixedHidden.value) {
                    "(function() {\n            if (!window.__scrollPageCapture) return -1;\n" +
                        "            var saved = window.__scrollPageCapture || (window.__scrollPageCapture = []);\n            function set(el, prop, value) {\n" +
                        "                saved.push([el, prop, el.style.getPropertyValue(prop), el.style.getPropertyPriority(prop)]);\n" +
                        "                el.style.setProperty(prop, value, 'important');\n            }\n" +
                        "            var seen = window.__scrollPageCaptureSeen || (window.__scrollPageCaptureSeen = new WeakSet());\n            var count = 0;\n" +
                        "            function visit(root) {\n                var all = root.querySelectorAll('*');\n                for (var i = 0; i < all.length; i++) {\n" +
                        "                    var el = all[i];\n                    if (el.shadowRoot) visit(el.shadowRoot);\n" +
                        "                    if (seen.has(el)) continue;\n                    var position = getComputedStyle(el).position;\n" +
                        "                    if (position === 'fixed') set(el, 'opacity', '0');\n                    else if (position === 'sticky' || position === '-webkit-sticky') {\n" +
                        "                        set(el, 'position', 'relative');\n" +
                        "                        ['top', 'right', 'bottom', 'left'].forEach(function(side) { set(el, side, 'auto'); });\n                    } else continue;\n" +
                        "                    seen.add(el);\n                    count++;\n                }\n            }\n" +
                        "            if (document.body) visit(document.body);\n            return count;\n        })()"
                } else {
                    "!!window.__scrollPageCapture"
                }
                val result = withTimeoutOrNull(3000L) {
                    evaluateScript(capture.child as BrowserTab, script)
                }
                // "-1" and "false" both mean the page-side array is gone, so the page state the
                // changes were saved in no longer exists; a timeout gives null and is not treated
                // as an error.
                if (result == "-1" || result == "false") {
                    throw StateException("page changed")
                }
                if (fixedHidden.value) {
                    val hiddenCount = result?.toIntOrNull() ?: 0
                    // Waits for a redraw only when new elements were changed.
                    if (hiddenCount > 0) {
                        capture.awaitPageDrawn()
                    }
                }
            }
            // Scroll and height are read again because the awaits above may have let them change.
            val viewTop = tab.scrollY
            val viewHeight = tab.height
            if (top < viewTop) {
                return false
            }
            // Example: maxRows 10000 with 2000 rows captured, a view top of 1200, height 900 and
            // top 1500 gives min(8000, 600) = 600 rows.
            val rows = Math.min(maxRows - file.rowCount, viewTop + viewHeight - top)
            if (rows <= 0) {
                return true
            }
            // The bitmap is reused while the view height stays the same; its width is always
            // file.columns.
            val cached = tile.element as Bitmap?
            if (cached == null || cached.height != viewHeight) {
                (tile.element as Bitmap?)?.recycle()
                tile.element = Bitmap.createBitmap(file.columns, viewHeight, Bitmap.Config.ARGB_8888)
            }
            val bitmap = tile.element!! as Bitmap
            val canvas = Canvas(bitmap)
            // -1 is opaque white, the background wherever the page draws nothing opaque.
            canvas.drawColor(-1)
            // Shifts the canvas so the view's top-left page pixel lands at bitmap position (0,0).
            canvas.translate(-tab.scrollX.toFloat(), -viewTop.toFloat())
            tab.draw(canvas)
            withContext(Dispatchers.IO) {
                // Passes the bitmap row where uncaptured content starts (top - viewTop, 300 in the
                // example above) and the row count, on the IO dispatcher.
                BitmapFileWriter(bitmap, top - viewTop, 0, rows, file).write()
            }
            onTile.map(bitmap)
            // After the first tile, fixed elements are hidden, so they appear only once, at the
            // top of the capture.
            if (!fixedHidden.value) {
                fixedHidden.value = true
                withTimeoutOrNull(3000L) {
                    evaluateScript(capture.child as BrowserTab, "(function() {\n            if (!window.__scrollPageCapture) return -1;\n" +
                        "            var saved = window.__scrollPageCapture || (window.__scrollPageCapture = []);\n            function set(el, prop, value) {\n" +
                        "                saved.push([el, prop, el.style.getPropertyValue(prop), el.style.getPropertyPriority(prop)]);\n" +
                        "                el.style.setProperty(prop, value, 'important');\n            }\n" +
                        "            var seen = window.__scrollPageCaptureSeen || (window.__scrollPageCaptureSeen = new WeakSet());\n            var count = 0;\n" +
                        "            function visit(root) {\n                var all = root.querySelectorAll('*');\n                for (var i = 0; i < all.length; i++) {\n" +
                        "                    var el = all[i];\n                    if (el.shadowRoot) visit(el.shadowRoot);\n" +
                        "                    if (seen.has(el)) continue;\n                    var position = getComputedStyle(el).position;\n" +
                        "                    if (position === 'fixed') set(el, 'opacity', '0');\n                    else if (position === 'sticky' || position === '-webkit-sticky') {\n" +
                        "                        set(el, 'position', 'relative');\n" +
                        "                        ['top', 'right', 'bottom', 'left'].forEach(function(side) { set(el, side, 'auto'); });\n                    } else continue;\n" +
                        "                    seen.add(el);\n                    count++;\n                }\n            }\n" +
                        "            if (document.body) visit(document.body);\n            return count;\n        })()")
                }
            }
            return true
        }
    }

    suspend fun awaitPageDrawn() {
        // The visual-state callback fires once the page state at posting time is ready to draw; if
        // it has not fired after 15 s, StateException is thrown.
        val drawn = withTimeoutOrNull(15000L) {
            suspendCancellableCoroutine<Unit> { continuation ->
                (child as BrowserTab).postVisualStateCallback(0L, object : WebView.VisualStateCallback() {
                    override fun onComplete(requestId: Long) {
                        continuation.resume(Unit)
                    }
                })
            }
        }
        if (drawn == null) {
            throw StateException("page not drawn")
        }
    }
}

// Runs a script in the tab and resumes with its JSON-encoded result.
private suspend fun evaluateScript(tab: BrowserTab, script: String): String? =
    suspendCancellableCoroutine { continuation ->
        tab.evaluateJavascript(script) { result -> continuation.resume(result) }
    }
