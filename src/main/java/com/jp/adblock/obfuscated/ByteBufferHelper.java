package com.jp.adblock.obfuscated;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one reusable temporary byte array for buffer copies; a user takes it with getAndSet(null)
 * and puts it back when done.
 */
public abstract class ByteBufferHelper {
    public static final AtomicReference<byte[]> bufferRef = new AtomicReference<>();
}
