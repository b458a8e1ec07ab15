package com.jp.adblock.obfuscated

import android.content.Context
import com.jp.adblock.service.AdFiltersUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * The body of AdFiltersUpdater.updateAll, as a coroutine block (scope, continuation) for
 * runBlocking: downloads the lists, a few at a time, records the outcome of each custom list and
 * gives true when at least one list was updated.
 */
class UpdateAllBlock(
    private val entries: List<BookmarkEntry>,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : (CoroutineScope, Continuation<Any?>) -> Any? {

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        check(kind == 0) { "UpdateAllBlock kind $kind" }
        return (suspend { updateAll() }).startCoroutineUninterceptedOrReturn(completion)
    }

    private suspend fun updateAll(): Boolean = coroutineScope {
        val permits = Semaphore(PARALLEL_DOWNLOADS)
        val results = entries.map { entry ->
            async(Dispatchers.IO) {
                permits.withPermit {
                    val result = SuspendTaskRunner(0, context, entry).invoke(this) as UpdateResult
                    // Custom lists (ids from 1,000,000,000) keep a status the user is told about.
                    if (entry.id >= 1_000_000_000) {
                        AdFiltersUpdater.setCustomStatus(context, entry, result, true)
                    }
                    result
                }
            }
        }.awaitAll()
        results.any { it == UpdateResult.UPDATED }
    }

    private companion object {
        const val PARALLEL_DOWNLOADS = 4
    }
}
