/*
 * Fetches translations of text over HTTP and parses each response into a list of strings, keeping
 * recent results in memory. translate checks the cache, fills the engine's URL template, and
 * awaits the enqueued OkHttp call through a cancellable coroutine. It then parses the body
 * according to the engine format and caches the cleaned list. fetch is a continuation-passing
 * entry that starts translate and later hands back its stored result. Every instance uses one
 * lazily built client with 12-second timeouts.
 */
package com.jp.adblock.obfuscated

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal class TranslationFetcher {
    fun getCached(ttsEngine: SearchEngine2, text: String, srcLang: String): List<String>? {
        // The key joins engine key, language and text, for example "g|de|hi". The language is used
        // as given, so a blank language and "en" get different keys even though both request "en".
        // A miss returns null, which differs from a cached empty list.
        val line = ttsEngine.key + "|" + srcLang + "|" + text
        // The map is access-ordered, so even get reorders it; reads therefore need the same lock
        // as the put made after the network call.
        synchronized(cache) {
            return cache.get(line)
        }
    }

    suspend fun translate(ttsEngine: SearchEngine2, text: String, srcLang: String): List<String>? {
        val cached = getCached(ttsEngine, text, srcLang)
        if (cached != null) {
            return cached
        }
        val req: Request
        try {
            req = Request.Builder().apply {
                    // {lang} becomes the encoded language, or "en" when blank, and {q} becomes the
                    // form-encoded text, so "a b" becomes "a+b".
                    url(
                        ttsEngine.urlTemplate
                            .replace(
                                "{lang}",
                                URLEncoder.encode(
                                    (if (srcLang.isBlank()) "en" else srcLang), "UTF-8"
                                )
                            )
                            .replace("{q}", URLEncoder.encode(text, "UTF-8"))
                    )
                }.build()
        } catch (e: IllegalArgumentException) {
            // A malformed URL makes the builder throw; the empty result is returned without being
            // cached.
            return emptyList()
        }
        val client = httpClient!!
        val call = client.newCall(req)
        if (call.isExecuted()) {
            Logger2.i("Already Executed")
            return null
        }
        // Resumes with the body text (null without a body) or with the failure.
        val json = suspendCancellableCoroutine<String?> { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    val body = try {
                        // use closes the response whether or not reading the body succeeds.
                        response.use { it.body?.string() }
                    } catch (e: java.io.IOException) {
                        continuation.resumeWithException(e)
                        // Returning here keeps the continuation from also being resumed with a
                        // body.
                        return
                    }
                    continuation.resume(body)
                }
            })
        }
        if (json == null) {
            // A missing body yields an empty list that is not cached.
            return emptyList()
        }
        val line = ttsEngine.key + "|" + srcLang + "|" + text
        // Unparseable responses are cached as an empty result.
        var tr: List<String> = emptyList()
        try {
            val root = JsonParser.parseString(json)
            // A null format, or a root that is not an array, throws inside the try and leaves the
            // cached result empty.
            when (ttsEngine.format!!) {
                // GTX expects the array at index 1 to hold strings; for example,
                // ["hi",["hallo","servus"]] gives ["hallo","servus"], and non-string entries are
                // dropped.
                SearchEngine2.Format.GTX -> tr = root.getAsJsonArray()
                    .takeIf { it.size() > 1 }?.get(1)
                    ?.takeIf { it is JsonArray }?.getAsJsonArray()
                    ?.mapNotNull { element ->
                        (element as? JsonPrimitive)?.takeIf { it.isString }?.getAsString()
                    }
                    ?: emptyList()

                // Each object's string "phrase" is taken; for example,
                // [{"phrase":"hallo"},{"x":1}] gives ["hallo"].
                SearchEngine2.Format.MYMEMORY -> tr = root.getAsJsonArray()
                    .mapNotNull { element ->
                        ((element as? JsonObject)?.get("phrase") as? JsonPrimitive)
                            ?.takeIf { it.isString }?.getAsString()
                    }
            }
            // Entries are trimmed and blanks removed, so [" hallo ", " "] becomes ["hallo"].
            tr = tr.map { it.trim() }.filter { it.isNotEmpty() }
        } catch (ignored: Exception) {
        }
        synchronized(cache) {
            cache.put(line, tr)
        }
        return tr
    }

    /**
     * Java entry of translate for its hand-written continuation SuspendContinuation. A first call
     * starts translate with a new SuspendContinuation as its completion. When translate has
     * finished, that continuation calls back here with null arguments and the sign bit of
     * resultFlags set, and the translation it holds (or its failure) goes on to the caller.
     */
    fun fetch(engine: SearchEngine2?, text: String?, srcLang: String?, completion: Continuation<Any?>): Any? {
        if (completion is SuspendContinuation && completion.resultFlags and Int.MIN_VALUE != 0) {
            // Clearing the bit means a later call with the same continuation starts a new
            // translate rather than returning the old result again.
            completion.resultFlags = completion.resultFlags and Int.MAX_VALUE
            DensityUtils.throwOnFailure(completion.result)
            return completion.result
        }
        // The arguments are kept in the new continuation alongside the caller's completion, which
        // must be a ContinuationImpl or the cast throws.
        val state = SuspendContinuation(this, completion as ContinuationImpl)
        state.engine = engine
        state.source = text
        state.target = srcLang
        // The call returns COROUTINE_SUSPENDED while the request is pending, or the list itself
        // when translate completes without suspending, for example on a cache hit.
        return suspend { translate(engine!!, text!!, srcLang!!) }.startCoroutineUninterceptedOrReturn(state)
    }

    companion object {
        private val clientHolder: Lazy<OkHttpClient?> = lazy<OkHttpClient?> {
            // The client is built on first access and then shared by all instances.
            OkHttpClient.Builder()
                .readTimeout(12000, TimeUnit.MILLISECONDS)
                .connectTimeout(12000, TimeUnit.MILLISECONDS)
                .build()
        }
    }

    // Access-ordered cache keyed by engine, language and text; it keeps the 64 most recently used.
    private val cache: LinkedHashMap<String, List<String>> = object : LinkedHashMap<String, List<String>>(
        64,
        0.75f,
        true,
    ) {
        // Checked after each put: the 65th distinct key evicts the entry least recently read or
        // written.
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, List<String>>?): Boolean = size > 64
    }
    private var httpClient: OkHttpClient? = null

    init {
        httpClient = clientHolder.value!!
    }
}
