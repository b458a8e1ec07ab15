package com.jp.adblock.obfuscated;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class PlatformCompat {
    /** The edge-to-edge implementation chosen for this SDK level, made on first use. */
    public static EdgeToEdgeBase edgeToEdgeImpl;

    private PlatformCompat() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
