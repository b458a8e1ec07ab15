/*
 * Closeable byte source that reads into an okio Buffer and exposes a Timeout.
 */
package com.jp.adblock.obfuscated;

import okio.Buffer;
import okio.Timeout;
import java.io.Closeable;

public interface ByteSource extends Closeable {

    long read(Buffer sink, long byteCount);

    Timeout timeout();
}
