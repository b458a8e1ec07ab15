/*
 * Reads primitive values from a wrapped stream in a byte order chosen at run time, and keeps a
 * running count of consumed bytes in position. Multi-byte integers are put together by hand from
 * single reads so that byteOrder can pick big- or little-endian. Floats and doubles reuse readInt
 * and readLong through their bit patterns. skipFully advances by skipping or, when that stalls, by
 * reading into a scratch buffer. Mark, reset and skipBytes throw UnsupportedOperationException,
 * and readLine only logs and returns null.
 */
package com.jp.adblock.obfuscated;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class ByteOrderedDataInputStream extends InputStream implements DataInput {
    public static final ByteOrder LITTLE_ENDIAN_ORDER = ByteOrder.LITTLE_ENDIAN;
    public static final ByteOrder BIG_ENDIAN_ORDER = ByteOrder.BIG_ENDIAN;
    public final DataInputStream dataInput;
    /**
     * Byte offset into the source, advanced by the read methods and by skipFully.
     */
    public int position;
    /**
     * Big-endian by default; only readShort, readUnsignedShort, readInt and readLong (and through
     * them readFloat and readDouble) consult it, so readChar stays big-endian.
     */
    public ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
    /**
     * Scratch space of 8192 bytes, allocated on first need and reused by later skips.
     */
    public byte[] skipBuffer;

    public ByteOrderedDataInputStream(InputStream inputStream) {
        this(inputStream, 0);
    }

    /**
     * Starts counting at position 0 in big-endian order.
     */
    public ByteOrderedDataInputStream(InputStream inputStream, int n) {
        this.dataInput = new DataInputStream(inputStream);
        this.dataInput.mark(0);
        this.position = 0;
        this.byteOrder = ByteOrder.BIG_ENDIAN;
    }

    public ByteOrderedDataInputStream(byte[] byArray) {
        this(new ByteArrayInputStream(byArray), 0);
    }

    /**
     * Loops until n bytes are passed. Each round asks skip for the remainder; when skip moves
     * nothing, it reads up to min(8192, remaining) bytes into skipBuffer instead, and end of
     * stream there throws EOFException. Example: n = 10000 with skip always returning 0 reads 8192
     * and then 1808 bytes. position grows by the total only after the loop ends, so a failed skip
     * leaves it unchanged.
     */
    public final void skipFully(int n) throws IOException {
        int n2 = 0;
        while (n2 < n) {
            int n3 = n - n2;
            int n4 = (int)this.dataInput.skip(n3);
            if (n4 <= 0) {
                if (this.skipBuffer == null) {
                    this.skipBuffer = new byte[8192];
                }
                if ((n4 = this.dataInput.read(this.skipBuffer, 0, Math.min(8192, n3))) == -1) {
                    throw new EOFException(StringFormatter.format(n, "Reached EOF while skipping ", " bytes."));
                }
            }
            n2 += n4;
        }
        this.position += n2;
    }

    @Override
    public final int available() throws IOException {
        return this.dataInput.available();
    }

    @Override
    public final void mark(int n) {
        throw new UnsupportedOperationException("Mark is currently unsupported");
    }

    @Override
    public final int read() throws IOException {
        ++this.position;
        return this.dataInput.read();
    }

    @Override
    public final int read(byte[] byArray, int n, int n2) throws IOException {
        int n3 = this.dataInput.read(byArray, n, n2);
        this.position += n3;
        return n3;
    }

    @Override
    public final boolean readBoolean() throws IOException {
        ++this.position;
        return this.dataInput.readBoolean();
    }

    @Override
    public final byte readByte() throws IOException {
        byte by;
        ++this.position;
        // read() returns -1 at end of stream, and that is the only case turned into EOFException.
        int n = this.dataInput.read();
        if (n >= 0) {
            by = (byte)n;
            return by;
        }
        throw new EOFException();
    }

    @Override
    public final char readChar() throws IOException {
        this.position += 2;
        return this.dataInput.readChar();
    }

    @Override
    public final double readDouble() throws IOException {
        // Builds the 64-bit pattern in the current byte order, then reinterprets it as a double.
        return Double.longBitsToDouble(this.readLong());
    }

    @Override
    public final float readFloat() throws IOException {
        return Float.intBitsToFloat(this.readInt());
    }

    @Override
    public final void readFully(byte[] byArray) throws IOException {
        this.position += byArray.length;
        this.dataInput.readFully(byArray);
    }

    @Override
    public final void readFully(byte[] byArray, int n, int n2) throws IOException {
        this.position += n2;
        this.dataInput.readFully(byArray, n, n2);
    }

    /**
     * Reads four bytes one at a time; since read() returns -1 at end of stream, OR-ing them gives
     * a negative value if any byte is missing. Example: bytes 01 02 03 04 give 0x01020304
     * big-endian and 0x04030201 little-endian.
     */
    @Override
    public final int readInt() throws IOException {
        this.position += 4;
        int n = this.dataInput.read();
        int n2 = this.dataInput.read();
        int n3 = this.dataInput.read();
        int n4 = this.dataInput.read();
        if ((n | n2 | n3 | n4) >= 0) {
            if (this.byteOrder == LITTLE_ENDIAN_ORDER) {
                return (n4 << 24) + (n3 << 16) + (n2 << 8) + n;
            }
            if (this.byteOrder == BIG_ENDIAN_ORDER) {
                return (n << 24) + (n2 << 16) + (n3 << 8) + n4;
            }
            // Reports an invalid byte order when byteOrder matches neither constant; the 0 after
            // it only gives the method a return value.
            Errors.throwIoWithMessage(this.byteOrder, "Invalid byte order: ");
            return 0;
        }
        throw new EOFException();
    }

    @Override
    public final String readLine() {
        Log.d("ExifInterface", "Currently unsupported");
        return null;
    }

    /**
     * Same scheme as readInt over eight bytes, widening each byte to long before shifting so
     * shifts of 32 and more keep their bits.
     */
    @Override
    public final long readLong() throws IOException {
        this.position += 8;
        int n = this.dataInput.read();
        int n2 = this.dataInput.read();
        int n3 = this.dataInput.read();
        int n4 = this.dataInput.read();
        int n5 = this.dataInput.read();
        int n6 = this.dataInput.read();
        int n7 = this.dataInput.read();
        int n8 = this.dataInput.read();
        if ((n | n2 | n3 | n4 | n5 | n6 | n7 | n8) >= 0) {
            if (this.byteOrder == LITTLE_ENDIAN_ORDER) {
                return ((long)n8 << 56) + ((long)n7 << 48) + ((long)n6 << 40) + ((long)n5 << 32) + ((long)n4 << 24) + ((long)n3 << 16) + ((long)n2 << 8) + (long)n;
            }
            if (this.byteOrder == BIG_ENDIAN_ORDER) {
                return ((long)n << 56) + ((long)n2 << 48) + ((long)n3 << 40) + ((long)n4 << 32) + ((long)n5 << 24) + ((long)n6 << 16) + ((long)n7 << 8) + (long)n8;
            }
            Errors.throwIoWithMessage(this.byteOrder, "Invalid byte order: ");
            return 0L;
        }
        throw new EOFException();
    }

    /**
     * The 16-bit result is cast to short, so bytes FF FF give -1, while readUnsignedShort returns
     * 65535 for the same bytes.
     */
    @Override
    public final short readShort() throws IOException {
        this.position += 2;
        int n = this.dataInput.read();
        int n2 = this.dataInput.read();
        if ((n | n2) >= 0) {
            if (this.byteOrder == LITTLE_ENDIAN_ORDER) {
                return (short)((n2 << 8) + n);
            }
            if (this.byteOrder == BIG_ENDIAN_ORDER) {
                return (short)((n << 8) + n2);
            }
            Errors.throwIoWithMessage(this.byteOrder, "Invalid byte order: ");
            return 0;
        }
        throw new EOFException();
    }

    @Override
    public final String readUTF() throws IOException {
        this.position += 2;
        return this.dataInput.readUTF();
    }

    @Override
    public final int readUnsignedByte() throws IOException {
        ++this.position;
        return this.dataInput.readUnsignedByte();
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        this.position += 2;
        int n = this.dataInput.read();
        int n2 = this.dataInput.read();
        if ((n | n2) >= 0) {
            if (this.byteOrder == LITTLE_ENDIAN_ORDER) {
                return (n2 << 8) + n;
            }
            if (this.byteOrder == BIG_ENDIAN_ORDER) {
                return (n << 8) + n2;
            }
            Errors.throwIoWithMessage(this.byteOrder, "Invalid byte order: ");
            return 0;
        }
        throw new EOFException();
    }

    @Override
    public final void reset() {
        throw new UnsupportedOperationException("Reset is currently unsupported");
    }

    @Override
    public final int skipBytes(int n) {
        throw new UnsupportedOperationException("skipBytes is currently unsupported");
    }
}
