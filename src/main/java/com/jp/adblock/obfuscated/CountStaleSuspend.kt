package com.jp.adblock.obfuscated

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Reports, on the main thread, the custom filter lists with a problem not yet announced: those
 * that failed (failedCount) and those not updated for 30 days (staleCount) are counted together.
 */
class CountStaleSuspend(
    private val context: Context,
    private val failedCount: Int,
    private val staleCount: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        check(kind == 0) { "CountStaleSuspend kind $kind" }
        val count = failedCount + staleCount
        if (count > 0) {
            FilterListsFailureNotifier().showFailedCount(context, count)
        }
    }
}
