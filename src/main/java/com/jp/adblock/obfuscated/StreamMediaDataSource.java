/*
 * Adapts a seekable stream to MediaDataSource, tracking the current read offset in position so
 * that sequential reads skip the seek. getSize reports -1 for an unknown size, and close does
 * nothing.
 */
package com.jp.adblock.obfuscated;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class StreamMediaDataSource extends MediaDataSource {
    public final SeekableByteOrderedInputStream stream;

    public long position;

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
    }

    @Override // android.media.MediaDataSource
    public final long getSize() {
        return -1L;
    }

    public StreamMediaDataSource(SeekableByteOrderedInputStream seekableByteOrderedInputStream) {
        this.stream = seekableByteOrderedInputStream;
    }

    @Override // android.media.MediaDataSource
    public final int readAt(long j, byte[] bArr, int i, int i2) {
        SeekableByteOrderedInputStream source = this.stream;
        InputStream inputStream = source.dataInput;
        // A zero-length read returns 0 without touching the stream, and a negative offset reports
        // end of data.
        if (i2 == 0) {
            return 0;
        }
        try {
            if (j < 0) {
                return -1;
            }
            long j2 = this.position;
            if (j2 != j) {
                // An offset at or past position plus the bytes still available counts as end of
                // data. For example, at position 100 with 50 bytes available, offset 150 returns
                // -1. When position is -1, this check is skipped.
                if (j2 >= 0 && j >= inputStream.available() + j2) {
                    return -1;
                }
                source.seek(j);
                this.position = j;
            }
            // Each read is capped at the number of bytes currently available.
            int read = source.read(bArr, i, i2 > inputStream.available() ? inputStream.available() : i2);
            if (read >= 0) {
                this.position += read;
                return read;
            }
        } catch (IOException unused) {
        }
        // On end of data or an IOException, position becomes -1, so the next call seeks to its
        // offset.
        this.position = -1L;
        return -1;
    }
}
