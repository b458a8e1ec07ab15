/*
 * Byte-ordered input stream that can seek to any absolute offset, backwards included. It marks the
 * underlying stream at its start with an unbounded read limit and resets to that mark when needed.
 */
package com.jp.adblock.obfuscated;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteOrderedInputStream extends ByteOrderedDataInputStream {
    public SeekableByteOrderedInputStream(InputStream in) {
        super(in);
        boolean hasMark = in.markSupported();
        if (!hasMark) {
            String message = "Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset";
            CollectionFactory.throwIllegalArgumentMessage(message);
            throw null;
        }
        dataInput.mark(Integer.MAX_VALUE);
    }

    public SeekableByteOrderedInputStream(byte[] data) {
        super(data);
        dataInput.mark(Integer.MAX_VALUE);
    }

    public final void seek(long offset) throws IOException {
        long skipAmount;
        // A backward seek resets to the start mark and skips the full offset, while a forward seek
        // skips only the gap. From position 100, seek(40) resets and skips 40, and seek(150) skips
        // 50.
        if (position > offset) {
            position = 0;
            dataInput.reset();
            skipAmount = offset;
        } else {
            skipAmount = offset - (long) position;
        }
        int diff = (int) skipAmount;
        skipFully(diff);
    }
}
