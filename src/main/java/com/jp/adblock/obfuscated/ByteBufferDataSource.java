/*
 * Feeds media playback from an in-memory ByteBuffer whose size is its limit; each readAt moves the
 * buffer's shared position, then copies what remains.
 */
package com.jp.adblock.obfuscated;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final long getSize() {
        return (long) this.buffer.limit();
    }

    @Override
    public final void close() {
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        // An offset at or past the limit means end of data, signalled by -1.
        if (position >= ((long) this.buffer.limit())) {
            return -1;
        }
        ((Buffer) this.buffer).position((int) position);
        // Example: limit 100, position 90, size 32: remaining is 10, so 10 bytes are copied and 10
        // returned.
        size = Math.min(size, this.buffer.remaining());
        this.buffer.get(buffer, offset, size);
        return size;
    }
}
