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
 * Deferred.await called from a hand-written state machine: the value, or COROUTINE_SUSPENDED when
 * continuation is resumed with it later.
 */
fun Deferred<*>.await(continuation: Continuation<Any?>): Any? {
    val deferred = this
    return (suspend { deferred.await() }).startCoroutineUninterceptedOrReturn(continuation)
}
