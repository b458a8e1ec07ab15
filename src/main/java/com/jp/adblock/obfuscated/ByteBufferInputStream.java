/*
 * Exposes the remaining bytes of a ByteBuffer as an InputStream, consuming them by advancing the
 * buffer's own position. Reads, skips, mark and reset all work through that one position, so other
 * code that moves the same buffer's position changes what this stream returns next.
 */
package com.jp.adblock.obfuscated;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferInputStream extends InputStream {

    public final ByteBuffer buffer;
    /**
     * -1 means no mark has been set, and reset() throws until mark() has stored a position.
     */
    public int markPosition = -1;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final int read() {
        ByteBuffer buf = buffer;
        if (!buf.hasRemaining()) {
            return -1;
        }
        // Masking with 0xFF turns a signed byte such as -1 into 255, which keeps data apart from
        // the -1 end-of-stream value.
        return buf.get() & 0xFF;
    }

    @Override
    public final int read(byte[] b, int off, int len) {
        ByteBuffer buf = buffer;
        if (!buf.hasRemaining()) {
            return -1;
        }
        int bytesToRead = Math.min(len, buf.remaining());
        buf.get(b, off, bytesToRead);
        return bytesToRead;
    }

    @Override
    public final long skip(long n) {
        ByteBuffer buf = buffer;
        if (!buf.hasRemaining()) {
            return -1L;
        }
        long bytesToSkip = Math.min(n, buf.remaining());

        ((Buffer) buf).position((int) (buf.position() + bytesToSkip));

        return bytesToSkip;
    }

    @Override
    public final int available() {
        return buffer.remaining();
    }

    @Override
    public final boolean markSupported() {
        return true;
    }

    @Override
    public final synchronized void mark(int readlimit) {
        markPosition = buffer.position();
    }

    @Override
    public final synchronized void reset() throws IOException {
        if (markPosition == -1) {
            throw new IOException("Cannot reset to unset mark position");
        }
        ((Buffer) buffer).position(markPosition);
    }
}
