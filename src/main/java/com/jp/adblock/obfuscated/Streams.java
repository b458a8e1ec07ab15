package com.jp.adblock.obfuscated;

import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;

/**
 * The shared delay source of kotlinx coroutines: timeouts and delays use it when the context's
 * dispatcher is no Delay of its own.
 */
public final class Streams {
    public static final Delay DEFAULT = DefaultExecutorKt.getDefaultDelay();
    public static final Delay instance = DEFAULT;

    private Streams() {
    }
}
