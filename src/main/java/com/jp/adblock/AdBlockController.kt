package com.jp.adblock

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.jp.adblock.obfuscated.AdBlockEngine
import com.jp.adblock.obfuscated.AdBlockEngineUtils
import com.jp.adblock.obfuscated.AdFilterLoader
import com.jp.adblock.obfuscated.BookmarkEntry
import com.jp.adblock.obfuscated.CosmeticFilterMode
import com.jp.adblock.obfuscated.FilterFiles
import com.jp.adblock.obfuscated.ProceduralSelectorTokens
import java.io.ByteArrayInputStream
import java.io.File
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.yield

/**
 * Holds the ad-block engine of the process: loads it from the filter-list files (initAndLoad),
 * answers which requests to block (blockResponse) and which elements to hide (loadCss).
 */
object AdBlockController {

    private const val TAG = "AdBlockController"

    /** How long a request waits for a load in progress before it goes through unfiltered. */
    private const val LOAD_WAIT_SECONDS = 10L

    /** The latch of the load in progress, counted down when it ends; null when none runs. */
    @JvmField
    val waitForLoading = AtomicReference<CountDownLatch?>(null)

    private val loadIds = AtomicInteger()

    @Volatile
    private var engine: AdBlockEngine? = null

    private var loadJob: Job? = null

    /** Called when a load throws; MyApp schedules a filter update then. */
    @Volatile
    var onLoadFailed: (() -> Any?)? = null

    @Volatile
    var cosmeticFilterMode: CosmeticFilterMode = CosmeticFilterMode.SITE_SPECIFIC

    /**
     * Starts loading the engine from the given lists (BookmarkEntry) in the background. A newer
     * call supersedes a load still running.
     */
    @JvmStatic
    fun initAndLoad(context: Context, sources: List<*>) {
        val app = context.applicationContext ?: context
        val lists = sources.filterNotNull()
        val latch = CountDownLatch(1)
        synchronized(this) {
            val id = loadIds.incrementAndGet()
            waitForLoading.set(latch)
            loadJob?.cancel()
            // ATOMIC: a load cancelled before it starts still runs AdFilterLoader's finally,
            // which counts its latch down, so no waiter is left on it.
            loadJob = GlobalScope.launch(Dispatchers.IO, CoroutineStart.ATOMIC) {
                AdFilterLoader(app, lists, id, latch)
            }
        }
    }

    /** Suspends until no load is in progress. */
    @JvmStatic
    suspend fun awaitLoaded() {
        while (true) {
            val latch = waitForLoading.get() ?: return
            runInterruptible(Dispatchers.IO) { latch.await() }
            if (waitForLoading.get() !== latch) continue
            return
        }
    }

    /** The engine's own files in the filter directory (compiled rules, key and records). */
    @JvmStatic
    fun isCacheFile(file: File): Boolean = file.name.startsWith("rust_engine.")

    /**
     * Leaves out the lists past the memory budget, in list order: the engine keeps the rules of
     * every list in native memory.
     */
    @JvmStatic
    fun withinMemoryBudget(context: Context, domains: List<*>): List<BookmarkEntry> {
        val am = context.getSystemService(ActivityManager::class.java)
        val memoryClass = maxOf(am?.memoryClass ?: 0, 64)
        val budget = memoryClass * 1024L * 1024L / 2
        val dir = FilterFiles.getFilterDir(context)
        var total = 0L
        val kept = ArrayList<BookmarkEntry>()
        for (item in domains) {
            val entry = item as? BookmarkEntry ?: continue
            val file = FilterFiles.resolveFile(dir, entry)
            val size = if (file.isFile) file.length() else 0L
            if (kept.isNotEmpty() && total + size > budget) {
                Log.w(TAG, "Leaving out filter list ${entry.id} (${entry.url}): over the memory budget")
                continue
            }
            total += size
            kept.add(entry)
        }
        return kept
    }

    /** Loads the engine and puts it in place, unless a newer load was started meanwhile. */
    @JvmStatic
    suspend fun load(context: Context, list: List<*>, loadId: Int) {
        val dir = FilterFiles.getFilterDir(context)
        val entries = ArrayList<BookmarkEntry>()
        for (item in list) {
            val entry = item as? BookmarkEntry ?: continue
            yield()
            if (entry.pinned && !FilterFiles.resolveFile(dir, entry).isFile) {
                Log.i(TAG, "Filter list ${entry.id} is not downloaded yet")
            }
            entries.add(entry)
        }
        // The same call as TaskRunnable kind 0, made directly.
        val built = runInterruptible(Dispatchers.IO) { createEngine(context, dir, entries) }
        val old: AdBlockEngine?
        synchronized(this) {
            if (loadId != loadIds.get()) {
                built?.close()
                return
            }
            old = engine
            engine = built
        }
        if (old !== built) old?.close()
        if (built == null) {
            Log.w(TAG, "Ad-block engine unavailable; requests go through unfiltered")
        }
    }

    /** Loads or builds the engine from the files of the lists (also TaskRunnable kind 0). */
    @JvmStatic
    fun createEngine(context: Context, dir: File, lists: ArrayList<*>): AdBlockEngine? {
        @Suppress("UNCHECKED_CAST")
        return AdBlockEngineUtils.loadEngine(context, dir, lists as List<BookmarkEntry>)
    }

    /** A load ended with an exception: the failure callback runs unless a newer load started. */
    @JvmStatic
    fun failed(loadId: Int) {
        if (loadId == loadIds.get()) {
            onLoadFailed?.invoke()
        }
    }

    /**
     * Null (load normally) unless the engine blocks the request; then an empty response. A load
     * in progress is waited for, up to LOAD_WAIT_SECONDS.
     */
    @Throws(InterruptedException::class)
    fun blockResponse(context: Context, request: WebResourceRequest, pageUrl: String): WebResourceResponse? {
        waitForLoading.get()?.await(LOAD_WAIT_SECONDS, TimeUnit.SECONDS)
        val current = engine ?: return null
        val url = request.url.toString()
        val scheme = request.url.scheme?.lowercase(Locale.ROOT)
        if (scheme != "http" && scheme != "https" && scheme != "ws" && scheme != "wss") return null
        val headers = request.requestHeaders ?: emptyMap()
        val referrer = headers.entries.firstOrNull { it.key.equals("Referer", ignoreCase = true) }?.value
        val rule = current.check(url, pageUrl, requestType(request, headers), referrer) ?: return null
        if (rule.startsWith("@@")) return null
        Log.d(TAG, "Blocked $url by $rule")
        return WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(ByteArray(0)))
    }

    /** The request's resource type as filter rules name it ($script, $image, ...). */
    private fun requestType(request: WebResourceRequest, headers: Map<String, String>): String {
        if (request.isForMainFrame) return "document"
        val uri = request.url
        if (uri.scheme.equals("ws", true) || uri.scheme.equals("wss", true)) return "websocket"
        fun header(name: String) = headers.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value
        when (header("Sec-Fetch-Dest")?.lowercase(Locale.ROOT)) {
            "script", "worker", "sharedworker", "serviceworker" -> return "script"
            "image" -> return "image"
            "style" -> return "stylesheet"
            "font" -> return "font"
            "audio", "video", "track" -> return "media"
            "iframe", "frame" -> return "subdocument"
            "object", "embed" -> return "object"
        }
        if (header("X-Requested-With").equals("XMLHttpRequest", true)) return "xmlhttprequest"
        val accept = header("Accept")?.lowercase(Locale.ROOT) ?: ""
        if (accept.startsWith("text/css")) return "stylesheet"
        if (accept.startsWith("image/")) return "image"
        if (accept.startsWith("text/html")) return "subdocument"
        val path = (uri.path ?: "").lowercase(Locale.ROOT)
        val ext = path.substringAfterLast('/').substringAfterLast('.', "")
        return when (ext) {
            "js", "mjs" -> "script"
            "css" -> "stylesheet"
            "png", "jpg", "jpeg", "gif", "webp", "svg", "ico", "avif", "bmp" -> "image"
            "woff", "woff2", "ttf", "otf", "eot" -> "font"
            "mp4", "webm", "mp3", "m4a", "ogg", "m3u8", "mpd", "wav" -> "media"
            "html", "htm" -> "subdocument"
            else -> "other"
        }
    }

    /**
     * The element-hiding CSS for the page: one hiding rule per selector, from the rules naming its
     * site and, in mode ALL, the generic ones too. Procedural selectors (ProceduralSelectorTokens)
     * are no CSS and are left out. Null without an engine.
     */
    fun loadCss(uri: Uri): String? {
        val current = engine ?: return null
        val selectors = current.cosmetic(uri.toString(), cosmeticFilterMode == CosmeticFilterMode.ALL) ?: return null
        if (selectors.isEmpty()) return ""
        return selectors.lineSequence()
            .filter { it.isNotBlank() }
            .filter { selector -> ProceduralSelectorTokens.TOKENS.none { selector.contains(it as String) } }
            .joinToString("\n") { "$it{display:none !important}" }
    }
}
