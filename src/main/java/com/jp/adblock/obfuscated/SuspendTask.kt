/*
 * Provides coroutine helpers. awaitFrame suspends, runs a QueryRunnable holding the continuation,
 * and registers a FrameCancelHandler for cancellation; truncateTask shrinks a PixelRowFile while
 * holding its lock.
 */
package com.jp.adblock.obfuscated

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun ScrollCapture.awaitFrame() = suspendCancellableCoroutine<Unit> { cont ->
    val callback = QueryRunnable(7, this, cont)
    callback.run()
    cont.invokeOnCancellation(
        FrameCancelHandler(
            0,
            this, callback
        )
    )
}

internal fun PixelRowFile.truncateTask(count: Int): suspend CoroutineScope.() -> Unit = {
    synchronized(this@truncateTask) {
        require(count >= 0 && count <= rowCount) { "truncate to $count of $rowCount" }
        // The file length is rows times rowBytes, so truncating to 3 rows of 40 bytes leaves 120
        // bytes.
        accessFile.setLength(count.toLong() * rowBytes)
        rowCount = count
    }
}

internal fun PendingResult.awaitTask(): suspend CoroutineScope.() -> Any? = {
    await()
}
