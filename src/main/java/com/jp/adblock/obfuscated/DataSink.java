/*
 * Declares a sink that accepts a read length with a continuation and, by default, opens streams
 * through the shared Streams instance.
 */
package com.jp.adblock.obfuscated;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuation;

public interface DataSink {

    void accept(long readLength, CancellableContinuation consume);

    default Sheet openStream(long bufferSize, TimeoutCoroutine timeout, CoroutineContext onTimeout) {
        return Streams.instance.openStream(bufferSize, timeout, onTimeout);
    }
}
