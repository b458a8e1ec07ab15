package com.jp.adblock.obfuscated

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Tells the user, on the main thread, how many custom filter lists failed to update.
 */
class FailureNotifier(
    private val context: Context,
    private val failedCount: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        FilterListsFailureNotifier().showFailedCount(context, failedCount)
    }
}
