package com.jp.adblock.obfuscated;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/**
 * Closes a resource after a try block: a failure while closing is added as suppressed to the
 * block's own failure, or thrown when the block succeeded. The one name for this step: Kotlin
 * callers can't reach the stdlib's closeFinally, which is internal there.
 */
public final class CloseableUtils {
    private CloseableUtils() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
