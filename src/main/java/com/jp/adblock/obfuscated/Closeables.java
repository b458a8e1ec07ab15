package com.jp.adblock.obfuscated;

import java.io.Closeable;

import kotlin.io.CloseableKt;

/**
 * Closes a resource after a try block: a failure while closing is added as suppressed to the
 * block's own failure, or thrown when the block succeeded.
 */
public final class Closeables {
    private Closeables() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
