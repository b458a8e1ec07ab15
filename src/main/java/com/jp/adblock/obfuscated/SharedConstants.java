package com.jp.adblock.obfuscated;

/**
 * The default dispatcher's core pool size: the kotlinx.coroutines.scheduler.core.pool.size
 * property, else the processor count, at least 2.
 */
public abstract class SharedConstants {
    public static final int value = Integer.getInteger("kotlinx.coroutines.scheduler.core.pool.size",
            Math.max(2, Runtime.getRuntime().availableProcessors()));
}
