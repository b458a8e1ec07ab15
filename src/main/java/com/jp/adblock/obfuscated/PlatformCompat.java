package com.jp.adblock.obfuscated;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class PlatformCompat {
    private PlatformCompat() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
