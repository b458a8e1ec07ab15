package com.jp.adblock.service

import android.content.Context
import android.util.Log
import com.jp.adblock.obfuscated.AdFilterUtils
import com.jp.adblock.obfuscated.BookmarkEntry
import com.jp.adblock.obfuscated.CallbackDispatcher
import com.jp.adblock.obfuscated.CoroutineLauncher
import kotlin.coroutines.EmptyCoroutineContext
import okhttp3.Request
import com.jp.adblock.obfuscated.FilterFiles
import com.jp.adblock.obfuscated.FilterListParser
import com.jp.adblock.obfuscated.FunctionDispatcher
import okhttp3.OkHttpClient
import com.jp.adblock.obfuscated.HttpLogLevel
import com.jp.adblock.obfuscated.ItemInfo2
import com.jp.adblock.obfuscated.LimitedSource
import com.jp.adblock.obfuscated.ListStatus
import com.jp.adblock.obfuscated.LoggingInterceptor
import com.jp.adblock.obfuscated.RegionalFilterSources
import com.jp.adblock.obfuscated.Serializer
import com.jp.adblock.obfuscated.TooBigException
import com.jp.adblock.obfuscated.UpdateAllBlock
import com.jp.adblock.obfuscated.UpdateResult
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex

object AdFiltersUpdater {

    private const val TAG = "AdFiltersUpdater"

    /** Update files are written here first and only put in place once complete. */
    private const val TEMP_SUFFIX = ".tmp"

    private val defaultUaString =
        "Mozilla/5.0 (Linux; Android 5.1.1; Nexus 5 Build/LMY48B; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/43.0.2357.65 Mobile Safari/537.36"

    private val UA = defaultUaString

    /**
     * Serializes updates, which rewrite and rename the same rule files and so must never run
     * concurrently.
     */
    private val updateLock: Mutex = Mutex()

    /** Matches rule-file names and captures the list id. */
    private val FILTER_FILE_REGEX = Regex("r_(\\d+)")

    private val okHttpClient = OkHttpClient().newBuilder().apply {
        // Redirects are followed, including between http and https, so a moved list is still
        // fetched.
        followRedirects(true)
        followSslRedirects(true)
    }.addInterceptor(LoggingInterceptor().apply {
        level = HttpLogLevel.HEADERS
    }).build()

    /**
     * Matches AdGuard's iOS list URLs.
     * Captures the list id to map onto the uBlock Origin variant of the same list.
     */
    private val ADGUARD_IOS_LIST = Regex("https://filters\\.adtidy\\.org/ios/filters/(\\d+)\\.txt")

    /** Download timeout for a standard list. */
    private const val LIST_TIMEOUT_SECONDS = 600L

    /** Largest list body pulled into a rule file for a standard list. */
    private const val MAX_LIST_BYTES = 67_108_864L

    /** Largest regional-list registry body that is read. */
    private const val MAX_REGISTRY_BYTES = 5L shl 20

    /** Largest list body pulled into a rule file for a custom list. */
    private const val MAX_CUSTOM_LIST_BYTES = 15L shl 20

    private const val CUSTOM_LIST_TIMEOUT_SECONDS = 180L

    /** Age after which an existing custom list file is reported as stale. */
    private const val STALE_AFTER_MS = 30L * 24 * 60 * 60 * 1000

    /**
     * Publish the outcome of one third-party list update. Nothing is published when the list's
     * file exists and is not stale.
     */
    fun setCustomStatus(context: Context, entry: BookmarkEntry, result: UpdateResult, warnOnStale: Boolean) {
        val file = FilterFiles.resolveFile(FilterFiles.getFilterDir(context), entry)
        val status = when {
            // UPDATED publishes a null status, which is what clears an earlier warning.
            result == UpdateResult.UPDATED -> null
            // With no file on disk, the failure is published whatever warnOnStale is.
            !file.exists() ->
                if (result == UpdateResult.TOO_BIG) ListStatus.TOO_BIG else ListStatus.FAILED
            // STALE_AFTER_MS is 30 days, which is 2,592,000,000 ms.
            warnOnStale && System.currentTimeMillis() - file.lastModified() > STALE_AFTER_MS ->
                ListStatus.STALE
            else -> return
        }
        AdFilterUtils.updateStatus(context, CallbackDispatcher(0, status, entry.url))
    }

    /** One line of the user's rules, trimmed (a mapper for Java callers). */
    @JvmStatic
    fun trim(line: String): String = line.trim()

    /**
     * The address a list (or the reader script) is fetched from. With the system property
     * adblock.filterlists.origin set (such as http://127.0.0.1:8080), each comes from that origin,
     * with its own path.
     */
    @JvmStatic
    fun listUrl(url: String): String {
        val origin = System.getProperty("adblock.filterlists.origin") ?: return url
        val rest = url.substringAfter("://", "")
        val slash = rest.indexOf('/')
        return origin.trimEnd('/') + if (slash < 0) "/" else rest.substring(slash)
    }

    /** Download the regional filter registry. Returns null if it could not be fetched. */
    @JvmStatic
    fun downloadRegistry(url: String): String? {
        return try {
            val bt = Request.Builder()
            bt.addHeader("User-Agent", UA)
            bt.url(listUrl(url))
            bt.get()
            val call = okHttpClient.newCall(bt.build())
            // peekBody returns at most MAX_REGISTRY_BYTES (5,242,880 bytes), so a larger registry
            // is cut off rather than rejected.
            call.execute().use { if (it.isSuccessful) it.peekBody(MAX_REGISTRY_BYTES).string() else null }
        } catch (e: IOException) {
            Log.e(TAG, "Failed to download regional filter registry", e)
            null
        }
    }

    /** Refresh the regional filter registry. Returns false if that failed. */
    fun refreshRegionalSources(context: Context): Boolean {
        return try {
            RegionalFilterSources.refreshRegistry(context, FunctionDispatcher(1))
        } catch (e: Exception) {
            Log.e(TAG, "Failed to refresh the regional filter registry", e)
            false
        }
    }

    /** Map an AdGuard iOS list URL onto the uBlock Origin variant of the same list, or null. */
    internal fun ublockUrl(url: String): String? {
        val m = ADGUARD_IOS_LIST.find(url) ?: return null
        return "https://filters.adtidy.org/extension/ublock/filters/${m.groupValues[1]}.txt"
    }

    /**
     * Download a single list and store it, recording outcome and metadata on its entry. The
     * uBlock Origin variant of an AdGuard iOS list is tried first.
     */
    suspend fun updateHttp(context: Context, entry: BookmarkEntry): UpdateResult {
        val ublock = ublockUrl(entry.url)
        // The fallback's result is what gets returned, so a TOO_BIG from the uBlock Origin variant
        // is replaced by the outcome for the original URL.
        if (ublock != null && updateHttp(context, entry, ublock) == UpdateResult.UPDATED) {
            return UpdateResult.UPDATED
        }
        return updateHttp(context, entry, entry.url)
    }

    private suspend fun updateHttp(
        context: Context,
        entry: BookmarkEntry,
        url: String
    ): UpdateResult {
        // A URL that request building rejects yields FAILED without any network call.
        val request = try {
            Request.Builder().also {
                it.addHeader("User-Agent", UA)
                it.url(listUrl(url))
                it.get()
            }
        } catch (e: IllegalArgumentException) {
            return UpdateResult.FAILED
        }

        val entryUrl = entry.url
        var tooBig = false
        var updated = false

        // Lists with ids from 1,000,000,000 up are custom ones: they get a shorter timeout, a
        // smaller size limit and no header check.
        val custom = entry.id >= 1_000_000_000

        val mb = okHttpClient.newCall(request.build())
        mb.timeout().timeout(
            if (custom) CUSTOM_LIST_TIMEOUT_SECONDS else LIST_TIMEOUT_SECONDS,
            TimeUnit.SECONDS
        )

        val filterLimit = if (custom) MAX_CUSTOM_LIST_BYTES else MAX_LIST_BYTES

        try {
            mb.execute().use { response ->
                val code = response.code
                // On 304 the list counts as updated only if its file still exists and its mtime
                // could be set; entry.timestamp is changed either way.
                if (code == 304) {
                    // Not modified: refresh the file's mtime.
                    entry.timestamp = System.currentTimeMillis()
                    val file =
                        FilterFiles.resolveFile(FilterFiles.getFilterDir(context), entry)
                    updated = file.exists() && file.setLastModified(entry.timestamp)
                } else {
                    val body = response.body
                    if (body == null) {
                        updated = false
                    } else if (custom && (!response.isSuccessful || body.contentType()?.subtype == "html")) {
                        // A custom list must arrive successfully and not as an HTML page.
                        Log.w(TAG, "Not a usable filter list: $entryUrl ($code, ${body.contentType()})")
                        updated = false
                    } else {
                        // The declared length may be missing, so the stream is capped as well.
                        if (body.contentLength() > filterLimit) throw TooBigException()
                        val ct = body.contentType()
                        // Without a declared charset the body is read as UTF-8.
                        val streamType = ct?.charset() ?: Charsets.UTF_8
                        LimitedSource(body.source().inputStream(), filterLimit)
                            .bufferedReader(streamType).use { reader ->
                                if (decode(context, reader, streamType, entry, custom)) {
                                    entry.timestamp = System.currentTimeMillis()
                                    // Stays null when the server sends no Last-Modified header.
                                    entry.tag = response.headers["Last-Modified"]
                                    updated = true
                                } else {
                                    updated = false
                                }
                            }
                    }
                }
            }
        } catch (e: TooBigException) {
            Log.w(TAG, "Filter list too big: $entryUrl")
            tooBig = true
        } catch (e: IOException) {
            Log.e(TAG, "Failed to download filter list from $entryUrl", e)
        } catch (e: OutOfMemoryError) {
            // The byte limits bound the body, not what parsing it costs. Only a custom list
            // counts as too big here.
            Log.e(TAG, "Out of memory decoding $entryUrl", e)
            // A standard list that runs out of memory is reported as FAILED.
            tooBig = custom
        } catch (e: Exception) {
            Log.e(TAG, "Failed to update filter list $entryUrl", e)
        }

        // Success wins over TOO_BIG, and anything else is FAILED.
        return when {
            updated -> UpdateResult.UPDATED
            tooBig -> UpdateResult.TOO_BIG
            else -> UpdateResult.FAILED
        }
    }

    /**
     * Clean [reader] into the list's rule file.
     *
     * Returns false if the data do not look like a filter list or yield no rules; the existing
     * rule file is then left untouched.
     */
    private fun decode(
        context: Context,
        reader: BufferedReader,
        streamType: Charset,
        entry: BookmarkEntry,
        checkByte: Boolean = false
    ): Boolean {
        if (!checkByte) {
            // The first line must fit within 1024 characters, or the reset below cannot return to
            // the mark.
            reader.mark(1024)
            // Skip a byte-order mark.
            if (streamType == Charsets.UTF_8 || streamType == Charsets.UTF_16BE
                || streamType == Charsets.UTF_16 || streamType == Charsets.UTF_16LE) {
                // After a BOM the mark moves past it, so a later reset never re-reads the BOM.
                if (reader.read() == 0xFEFF) reader.mark(1024) else reader.reset()
            }
            val firstLine = reader.readLine()
            // A standard list must open with a '!' comment or an "[Adblock Plus" header. An empty
            // or missing first line rejects the data before the rule file is touched.
            if (firstLine == null || firstLine.isEmpty() ||
                firstLine[0] != '!' && !firstLine.startsWith("[Adblock Plus")) {
                return false
            }
            // A leading comment is parsed again; an "[Adblock Plus" header line is skipped.
            if (firstLine[0] == '!') reader.reset()
        }

        val dir = FilterFiles.getFilterDir(context)
        val file = FilterFiles.resolveFile(dir, entry)
        val url = entry.url
        val temp = File(dir, file.name + TEMP_SUFFIX)
        var result: ItemInfo2? = null
        try {
            // Write to a temp file first so a half-written list is never left behind as a
            // real one.
            temp.outputStream().bufferedWriter().use { out ->
                result = FilterListParser.parse(reader, url, checkByte, out)
            }
        } catch (e: TooBigException) {
            // Passed on rather than logged as a read failure.
            throw e
        } catch (e: IOException) {
            Log.e(TAG, "Failed to read the rules of $url", e)
            result = null
        } finally {
            // Only promote the temp file if rules were produced.
            val written = result
            // If flags is 0 or the rename fails, the temp file is dropped and the previous rule
            // file stays as it was.
            if (written == null || written.flags == 0 || !temp.renameTo(file)) {
                temp.delete()
            }
        }
        val written = result
        val info = if (written != null && written.flags > 0) written else null

        if (info != null) {
            entry.title = info.name
            // A missing sort order is stored as -1.
            entry.sortOrder = info.sortOrder ?: -1
            entry.iconPath = info.url
            entry.folder = info.label
            entry.subtitle = info.iconUrl
            entry.timestamp = System.currentTimeMillis()
            return true
        }
        return false
    }

    /**
     * Write the rules produced by [mapper] into the list's rule file, without the document
     * check. Returns null if no rules were produced.
     */
    private fun writeRuleText(dir: File, entry: BookmarkEntry, mapper: (BufferedWriter) -> ItemInfo2?): ItemInfo2? {
        val file = FilterFiles.resolveFile(dir, entry)
        val temp = File(dir, file.name + TEMP_SUFFIX)
        var result: ItemInfo2? = null
        try {
            temp.outputStream().bufferedWriter().use { writer ->
                result = mapper(writer)
            }
        } catch (e: TooBigException) {
            throw e
        } catch (e: IOException) {
            Log.e(TAG, "Failed to read the rules of ${entry.url}", e)
            result = null
        } finally {
            val written = result
            if (written == null || written.flags == 0 || !temp.renameTo(file)) {
                temp.delete()
            }
        }
        val written = result
        return if (written != null && written.flags > 0) written else null
    }

    /** Compile the user's rules.txt into the reserved rule file r_90. */
    suspend fun compileCustomRules(context: Context) {
        updateLock.lock()
        try {
            val userRules = AdFilterUtils.readFileOrEmpty(AdFilterUtils.getCustomFile(context, "rules.txt"))

            // Trimmed lines without duplicates, one per line.
            val userRuleLines = userRules.lineSequence()
                .map { it.trim() }
                .distinct()
                .joinToString(separator = "\n", prefix = "", postfix = "")

            val dir = FilterFiles.getFilterDir(context)
            val file = File(dir, "r_90")
            val temp = File(dir, file.name + TEMP_SUFFIX)
            var result: ItemInfo2? = null
            try {
                temp.outputStream().bufferedWriter().use { writer ->
                    result = FilterListParser.parse(BufferedReader(StringReader(userRuleLines)), null, true, writer)
                }
            } catch (e: TooBigException) {
                throw e
            } catch (e: IOException) {
                Log.e(TAG, "Failed to read the rules of ", e)
                result = null
            } finally {
                val written = result
                if (written == null || written.flags == 0 || !temp.renameTo(file)) {
                    temp.delete()
                }
            }
            val written = result
            // No rename happened in this case, so without this delete a stale r_90 from an earlier
            // compile would remain.
            if (written == null || written.flags <= 0) {
                // No rules were produced: remove any earlier compiled file.
                File(dir, "r_90").delete()
            }
        } finally {
            updateLock.unlock(null)
        }
    }

    /**
     * Delete rule files of lists that are no longer selected, and leftover temp files.
     * Returns null if the filter directory could not be listed.
     */
    suspend fun deleteUnselectedLists(context: Context, entries: List<BookmarkEntry>): Unit? {
        updateLock.lock()
        try {
            val isSelected = entries.map { it.id }.toSet()
            // Returns null when listFiles() fails, and Unit otherwise.
            return FilterFiles.getFilterDir(context).listFiles()?.forEach { file ->
                if (file.name.startsWith("r_") && file.name.endsWith(TEMP_SUFFIX)) {
                    file.delete()
                    return@forEach
                }
                // A name whose digits overflow Int gives null here, and that file is kept. The
                // compiled r_90 is deleted unless some entry has id 90.
                val id = FILTER_FILE_REGEX.find(file.name)?.groupValues?.get(1)?.toIntOrNull()
                if (id != null && id !in isSelected) {
                    file.delete()
                }
            }
        } finally {
            updateLock.unlock(null)
        }
    }

    /**
     * The lists whose on-disk file is absent. Unless [ignoreTooBig] is set, a custom list whose
     * recorded status is TOO_BIG is left out.
     */
    fun missingLists(context: Context, entries: List<BookmarkEntry>, ignoreTooBig: Boolean = true): List<BookmarkEntry> {
        val dir = FilterFiles.getFilterDir(context)
        // Status keys are compared against normalized URLs, so each entry's URL is normalized the
        // same way below.
        val suspectUrls: Set<Any?> = if (ignoreTooBig) emptySet()
            else AdFilterUtils.loadStatusMap(context)
                .filterValues { it == ListStatus.TOO_BIG }.keys
        return entries.filter {
            // Entries with an empty URL are never reported. Standard lists (id below
            // 1,000,000,000) are reported whenever their file is absent.
            it.url.isNotEmpty()
                && !FilterFiles.resolveFile(dir, it).exists()
                && (it.id < 1_000_000_000
                    || AdFilterUtils.normalizeUrl(it.url) !in suspectUrls)
        }
    }

    suspend fun updateAll(context: Context, entries: List<BookmarkEntry>): Boolean {
        updateLock.lock()
        try {
            // Blocks the calling thread until every list is processed, holding updateLock
            // throughout so no compile or cleanup can interleave.
            return CoroutineLauncher.runBlocking(EmptyCoroutineContext, UpdateAllBlock(entries, context, null, 0)) as Boolean
        } finally {
            updateLock.unlock(null)
        }
    }

}
