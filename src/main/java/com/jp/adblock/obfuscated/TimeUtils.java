package com.jp.adblock.obfuscated;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

public final class TimeUtils {
    /** The prefix OkHttp gives its thread names. */
    public static final String threadName = Util.okHttpName;

    private TimeUtils() {
    }

    /** A client timeout of the given seconds, in the milliseconds an OkHttp builder keeps. */
    public static int toDuration(long seconds) {
        return Util.checkDuration("timeout", seconds, TimeUnit.SECONDS);
    }
}
