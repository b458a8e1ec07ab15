package com.jp.adblock.obfuscated

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted

/**
 * SuspendLambda for the suspend lambdas written in Kotlin (CoroutineBlock,
 * ProviderFetchContinuation): Kotlin takes resumeWith only from a Kotlin class, so the same base
 * is written here in Kotlin. Every resume goes through a stdlib ContinuationImpl
 * (ContinuationStep), so it is dispatched by the context's interceptor and a finished body resumes
 * the completion. The steps have the names of SuspendLambda.
 */
abstract class CoroutineLambda(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    private val completion: Continuation<Any?>?,
) : Continuation<Any?> {
    private val step: Continuation<Any?>? = completion?.let { ContinuationStep({ result -> invokeSuspend(result) }, it) }

    override val context: CoroutineContext
        get() = completion!!.context

    override fun resumeWith(result: Result<Any?>) {
        step!!.intercepted().resumeWith(result)
    }

    open fun create(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>? = createTask(completion, value)

    open fun createTask(completion: Continuation<Any?>?, value: Any?): Continuation<Any?>? = l(completion!!, value)

    open fun l(completion: Continuation<Any?>, value: Any?): Continuation<Any?> =
        throw UnsupportedOperationException("create(Continuation;Any?) has not been overridden")

    open operator fun invoke(value: Any?, completion: Any?): Any? = runTask(value, completion)

    // A fresh copy bound to the completion runs the body from its start.
    @Suppress("UNCHECKED_CAST")
    open fun runTask(value: Any?, completion: Any?): Any? =
        (create(completion as Continuation<Any?>, value) as CoroutineLambda).invokeSuspend(Unit)

    open fun invokeSuspend(result: Any?): Any? = execute(result)

    open fun execute(result: Any?): Any? =
        throw UnsupportedOperationException("invokeSuspend has not been overridden")

    override fun toString(): String = "Continuation at " + javaClass.name
}
