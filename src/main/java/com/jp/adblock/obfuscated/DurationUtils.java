package com.jp.adblock.obfuscated;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class DurationUtils {
    private DurationUtils() {
    }

    /** A client timeout of the given seconds, in the milliseconds an OkHttp builder keeps. */
    public static int toTimeout(long seconds) {
        return Util.checkDuration("timeout", seconds, TimeUnit.SECONDS);
    }
}
