package com.jp.adblock.obfuscated

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The fetch that ProviderFetchContinuation runs on its dispatcher: it hands the context and the
 * two flags it was built with to the callback and returns what the callback gives.
 */
fun interface CallbackFunction {
    fun fetch(context: CoroutineContext, cacheEnabled: Boolean, forceReload: Boolean): Any?
}

/**
 * Suspend block (scope, continuation) -> result for withContext; it never suspends. The
 * completion argument is the one the lambda was built with (none here).
 */
class ProviderFetchBlock(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @JvmField val callback: CallbackFunction,
    @JvmField val context: CoroutineContext,
    @JvmField val cacheEnabled: Boolean,
    @JvmField val forceReload: Boolean,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        callback.fetch(context, cacheEnabled, forceReload)
}
