/*
 * Gives one seek, size, truncate and close interface over either a ParcelFileDescriptor output
 * stream or a RandomAccessFile, chosen by the constructor used. mode records which kind file
 * holds: 0 for the stream, 1 for the random-access file. Each public method switches on mode,
 * casts file back and calls the matching operation. On the stream these operations go through its
 * FileChannel.
 */
package com.jp.adblock.obfuscated;

import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

public final class SeekableFile implements Closeable {
    public final int mode;
    public final Closeable file;

    public SeekableFile(ParcelFileDescriptor.AutoCloseOutputStream parcelFileDescriptorAutoCloseOutputStream) throws IOException {
        this.mode = 0;
        this.file = parcelFileDescriptorAutoCloseOutputStream;
        // Both constructors rewind to offset 0, so every wrapper starts at the beginning of the
        // file. Moving the stream's channel also moves the stream's own write position.
        parcelFileDescriptorAutoCloseOutputStream.getChannel().position(0L);
    }

    public SeekableFile(RandomAccessFile randomAccessFile) throws IOException {
        this.mode = 1;
        this.file = randomAccessFile;
        randomAccessFile.seek(0L);
    }

    private void reset() {
    }

    @Override
    public final void close() throws IOException {
        int mode = this.mode;
        switch (mode) {
            case 0:

                ((ParcelFileDescriptor.AutoCloseOutputStream) this.file).close();
                break;
            // Only the two constructors set mode, to 0 or 1, so default handles the
            // RandomAccessFile case.
            default:

                ((RandomAccessFile) this.file).close();
                break;
        }
    }

    public final long size2() throws IOException {
        int mode = this.mode;
        switch (mode) {
            case 0:

                return ((ParcelFileDescriptor.AutoCloseOutputStream) this.file).getChannel().size();
            default:

                return ((RandomAccessFile) this.file).length();
        }
    }

    /**
     * Only shrinks: a position at or beyond the current size leaves the file as it is, so
     * truncate(100) on a 50-byte file does nothing.
     */
    public final void truncate(long position) throws IOException {
        int mode = this.mode;
        switch (mode) {
            case 0:

                FileChannel channel = ((ParcelFileDescriptor.AutoCloseOutputStream) this.file).getChannel();
                if (channel.size() > position) {
                    channel.truncate(position);
                }
                break;
            default:

                RandomAccessFile randomAccessFile = (RandomAccessFile) this.file;
                if (randomAccessFile.length() > position) {
                    randomAccessFile.setLength(position);
                }
                break;
        }
    }

    public final void seek2(long position) throws IOException {
        int mode = this.mode;
        switch (mode) {
            case 0:
                ((ParcelFileDescriptor.AutoCloseOutputStream) this.file).getChannel().position(position);
                break;
            default:
                ((RandomAccessFile) this.file).seek(position);
                break;
        }
    }
}
