/*
 * Keeps rows of RGB pixels in a scratch file at 3 bytes per pixel, with rowCount bounding every
 * access. readRows reads a block of rows through the FileChannel into one reused ByteBuffer and
 * unpacks it into opaque ARGB ints. truncate cuts the file back to fewer rows, and close closes
 * the file and deletes it. The three public operations are synchronized because they share the
 * file and the buffer.
 */
package com.jp.adblock.obfuscated;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class PixelRowFile implements Closeable {
    public final File file;
    public final int columns;
    public final int rowBytes;
    public final RandomAccessFile accessFile;
    /**
     * Reused across reads; replaced only when a read needs more room.
     */
    public ByteBuffer buffer;
    public volatile int rowCount;

    /**
     * The file is opened read-write and cut to length 0, so earlier contents are discarded. With
     * 100 columns, rowBytes is 300. Checked exceptions are rethrown unchecked.
     */
    public PixelRowFile(File file, int columns) {
        try {
            this.file = file;
            this.columns = columns;
            this.accessFile = new RandomAccessFile(file, "rw");
            this.rowBytes = columns * 3;
            this.buffer = ByteBuffer.allocate(0);
            this.accessFile.setLength(0L);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Grows the buffer only when it is too small and never shrinks it; clear and limit leave
     * exactly rows * rowBytes bytes to fill. For example, 2 rows of 300 bytes give a limit of 600.
     * It is not synchronized itself and relies on readRows holding the lock.
     */
    public final ByteBuffer prepareBuffer(int rows) {
        int iRowBytes = rows * this.rowBytes;
        if (this.buffer.capacity() < iRowBytes) {
            this.buffer = ByteBuffer.allocate(iRowBytes);
        }
        ByteBuffer byteBuffer = this.buffer;
        byteBuffer.getClass();
        byteBuffer.clear();
        ByteBuffer byteBuffer2 = this.buffer;
        byteBuffer2.getClass();
        byteBuffer2.limit(iRowBytes);
        ByteBuffer byteBuffer3 = this.buffer;
        byteBuffer3.getClass();
        return byteBuffer3;
    }

    /**
     * The finally block deletes the file even when closing it throws.
     */
    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final synchronized void close() {
        try {
            try {
                this.accessFile.close();
            } finally {
                this.file.delete();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Keeps only the first rows rows; the rest are cut from the file.
     */
    public final synchronized void truncate(int rows) {
        try {
            // rows equal to rowCount is allowed and changes nothing. The long multiply keeps a
            // large file size from overflowing int.
            if (rows < 0 || rows > this.rowCount) {
                throw new IllegalArgumentException("truncate to " + rows + " of " + this.rowCount);
            }
            this.accessFile.setLength((long) rows * this.rowBytes);
            this.rowCount = rows;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * dst must hold at least count * columns ints; a range outside [0, rowCount] throws
     * IllegalArgumentException.
     */
    public final synchronized void readRows(int row, int count, int[] dst) {
        try {
            if (row < 0 || count < 0 || row + count > this.rowCount) {
                StringBuilder sb = new StringBuilder("rows ");
                sb.append(row);
                sb.append("+");
                sb.append(count);
                sb.append(" of ");
                sb.append(this.rowCount);
                throw new IllegalArgumentException(sb.toString().toString());
            }

            ByteBuffer byteBufferPrepareBuffer = prepareBuffer(count);
            FileChannel channel = this.accessFile.getChannel();
            long position = (long) row * this.rowBytes;
            // A channel read may return fewer bytes than asked for, so it loops, moving the
            // position forward until the buffer is full; end of file throws EOFException.
            while (byteBufferPrepareBuffer.hasRemaining()) {
                int i = channel.read(byteBufferPrepareBuffer, position);
                if (i < 0) {
                    throw new EOFException();
                }
                position += i;
            }
            byte[] arrayBacking = byteBufferPrepareBuffer.array();
            int pixelCount = count * this.columns;
            int offset = 0;
            for (int i2 = 0; i2 < pixelCount; i2++) {
                int r = arrayBacking[offset] & 255;
                int g = arrayBacking[offset + 1] & 255;
                int b = arrayBacking[offset + 2] & 255;
                offset += 3;
                // Bytes are stored in the order R, G, B, and alpha is forced to 0xFF: bytes 0x12
                // 0x34 0x56 give 0xFF123456.
                dst[i2] = -16777216 | (r << 16) | (g << 8) | b;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
