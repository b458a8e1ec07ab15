package com.jp.adblock.obfuscated

import java.util.function.Consumer
import kotlin.coroutines.Continuation

/**
 * Suspend block (scope, continuation) that hands the outcome of a CoroutineBlock task to its
 * callbacks on the dispatcher it runs on. value is the outcome as a kotlin.Result holds it (the
 * value, or a failure made by CosmeticBridge.wrapFailure). A failure goes to onError (a Consumer
 * gets the exception, a ResultCallback onFailure); a success to onSuccess (a Runnable runs, a
 * ResultCallback gets onSuccess(value), a Consumer gets the value). kind is the CoroutineBlock
 * variant that built it.
 */
class ResultDelivery(
    @JvmField val value: Any?,
    @JvmField val onSuccess: Any,
    @JvmField val onError: Any,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        // throwOnFailure throws the exception a failure value holds.
        val failure = runCatching { CommonUtils.throwOnFailure(value) }.exceptionOrNull()
        if (failure != null) {
            when (onError) {
                is ResultCallback -> onError.onFailure(failure as? Exception ?: RuntimeException(failure))
                else -> (onError as Consumer<Any?>).accept(failure)
            }
        } else {
            when (onSuccess) {
                is Runnable -> onSuccess.run()
                is ResultCallback -> onSuccess.onSuccess(value)
                else -> (onSuccess as Consumer<Any?>).accept(value)
            }
        }
        return Unit
    }
}
