/*
 * Switches the coroutine context once. The block, built from callback, repository and the two
 * flags, is handed to CoroutineLauncher.withContext with this object as the continuation. A
 * suspended dispatch therefore comes back through invokeSuspend with label 1, and the value passes
 * through unchanged. Each invoke runs a fresh copy made by l, so every call starts from label 0.
 */
package com.jp.adblock.obfuscated

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine body: on its first run it builds a ProviderFetchBlock and runs it on the given dispatcher;
 * when resumed with label 1 it returns the dispatched result.
 */
class ProviderFetchContinuation(
    val dispatcher: CoroutineContext,
    val repository: CoroutineContext,
    val cacheEnabled: Boolean,
    val forceReload: Boolean,
    val callback: CallbackFunction,
    completion: Continuation<Any?>
) : CoroutineLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun invokeSuspend(p0: Any?): Any? {
        val currentLabel = this.label
        if (currentLabel != 0) {
            if (currentLabel == 1) {
                CommonUtils.throwOnFailure(p0)
                return p0
            }
            Logger2.fail("call to 'resume' before 'invoke' with coroutine")
            return null
        }
        CommonUtils.throwOnFailure(p0)
        val provider = ProviderFetchBlock(null, callback, repository, cacheEnabled, forceReload)
        // Label 1 is set before dispatching, so resuming returns the value instead of building and
        // dispatching the block again.
        this.label = 1
        val suspendingLambda = CoroutineLauncher.withContext(dispatcher, provider, this)
        if (suspendingLambda === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return suspendingLambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {

        val scope = p1 as kotlinx.coroutines.CoroutineScope
        val continuation = l(p2 as Continuation<Any?>, scope)

        return (continuation as ProviderFetchContinuation).invokeSuspend(Unit)
    }

    /**
     * The copy takes every captured value and the new completion, with its label back at 0.
     */
    override fun l(ln1: Continuation<Any?>, p2: Any?): Continuation<Any?> {

        return ProviderFetchContinuation(dispatcher, repository, cacheEnabled, forceReload, callback, ln1)
    }
}
