package com.jp.adblock.obfuscated

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Deferred

/**
 * Runs a suspend block written as a (scope, continuation) function object on context and returns
 * its result, as kotlinx.coroutines.withContext does for a Kotlin lambda.
 */
suspend fun runWithContext(context: CoroutineContext, block: Function2<*, *, *>): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        CoroutineLauncher.withContext(context, block, continuation)
    }

/**
 * Awaits the deferred from a hand-written state machine (CoroutineBlock) and gives its outcome as a
 * kotlin.Result: the value, or the failure it completed with. COROUTINE_SUSPENDED means that
 * continuation is resumed with the outcome later.
 */
fun Deferred<*>.await(continuation: Continuation<Any?>): Any? {
    val deferred = this
    return (suspend { runCatching { deferred.await() } }).startCoroutineUninterceptedOrReturn(continuation)
}
