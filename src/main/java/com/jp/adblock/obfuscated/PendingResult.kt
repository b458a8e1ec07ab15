package com.jp.adblock.obfuscated

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred

/**
 * A result that an activity delivers later, such as a picked folder. await() suspends until
 * callback.resume hands the value over. Deliverers set completed first, so only the first
 * delivery counts.
 */
class PendingResult {
    @JvmField val completed = AtomicBoolean(false)
    private val deferred = CompletableDeferred<Any?>()
    @JvmField val callback = Callback(deferred)

    suspend fun await(): Any? = deferred.await()

    class Callback internal constructor(private val deferred: CompletableDeferred<Any?>) {
        fun resume(value: Any?) {
            deferred.complete(value)
        }
    }
}
