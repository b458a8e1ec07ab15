package com.jp.adblock.obfuscated;

import java.io.Closeable;

/**
 * Closable source that reads bytes into a DataBuffer and exposes its own timeout.
 */
public interface ByteSource extends Closeable {

    long read(DataBuffer sink, long byteCount);

    IoTimeout timeout();
}
