/*
 * Keeps a running count of every byte that read and skip pass through. The read or skip that takes
 * the total past limit throws TooBigException. By then that read's bytes are already in the
 * caller's buffer.
 */
package com.jp.adblock.obfuscated;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a download body, throwing TooBigException once more than limit bytes have come: the
 * declared length of a body may be missing or wrong.
 */
public final class LimitedSource extends FilterInputStream {
    private final long limit;
    private long count;

    public LimitedSource(InputStream in, long limit) {
        super(in);
        this.limit = limit;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        if (b >= 0) {
            counted(1);
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        if (n > 0) {
            counted(n);
        }
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = super.skip(n);
        if (skipped > 0) {
            counted(skipped);
        }
        return skipped;
    }

    @Override
    public boolean markSupported() {
        // Mark is refused, since a reset would replay bytes that were already counted.
        return false;
    }

    private void counted(long n) throws TooBigException {
        count += n;
        // The test is strictly greater than, so exactly limit bytes pass: with limit 100, reads of
        // 60 and 40 end at 100 without a throw.
        if (count > limit) {
            throw new TooBigException();
        }
    }
}
