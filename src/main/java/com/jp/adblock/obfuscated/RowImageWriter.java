/*
 * Streams an 8-bit RGBA PNG to out in a fixed order of calls: the constructor writes the signature
 * and the IHDR header, then exactly height calls to writeRow each convert one ARGB row to RGBA
 * bytes and feed it to a shared Deflater, and close drains the Deflater and writes IEND.
 * Compressed output leaves through the 64 KiB buffer as IDAT chunks whenever some is ready, so
 * memory stays at one row plus one buffer.
 */
package com.jp.adblock.obfuscated;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Writes a PNG image (8-bit RGBA) row by row, so a tall page image never has to be in memory
 * whole. Rows are given as ARGB ints; close writes the end of the file once every row came.
 */
public final class RowImageWriter implements Closeable {
    private static final byte[] SIGNATURE = {(byte) 137, 80, 78, 71, 13, 10, 26, 10};
    private static final int CHUNK = 64 * 1024;

    private final OutputStream out;
    private final int width;
    private final int height;
    private final Deflater deflater = new Deflater(6);
    private final byte[] row;
    private final byte[] buffer = new byte[CHUNK];
    private int rowsWritten;
    private boolean closed;

    public RowImageWriter(OutputStream out, int width, int height) throws IOException {
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("image " + width + "x" + height);
        }
        this.out = out;
        this.width = width;
        this.height = height;
        // One filter byte then four bytes per pixel; a width of 100 gives 401 bytes. The array is
        // reused for every row.
        this.row = new byte[1 + width * 4];
        out.write(SIGNATURE);
        java.io.ByteArrayOutputStream header = new java.io.ByteArrayOutputStream(13);
        DataOutputStream data = new DataOutputStream(header);
        data.writeInt(width);
        data.writeInt(height);
        data.writeByte(8);  // bits per sample
        data.writeByte(6);  // colour type: RGBA
        data.writeByte(0);  // deflate
        data.writeByte(0);  // adaptive filtering
        data.writeByte(0);  // no interlace
        writeChunk("IHDR", header.toByteArray(), header.size());
    }

    /** Writes the next row: width pixels of pixels from offset. */
    public void writeRow(int[] pixels, int offset) throws IOException {
        if (rowsWritten >= height) {
            throw new IllegalStateException("all " + height + " rows written");
        }
        row[0] = 0;  // filter type None
        int p = 1;
        for (int x = 0; x < width; x++) {
            int argb = pixels[offset + x];
            // Red comes from bits 16 to 23, green 8 to 15, blue 0 to 7, and alpha from the top
            // byte by an unsigned shift, so 0x80FF0000 becomes FF 00 00 80.
            row[p++] = (byte) (argb >> 16);
            row[p++] = (byte) (argb >> 8);
            row[p++] = (byte) argb;
            row[p++] = (byte) (argb >>> 24);
        }
        deflater.setInput(row);
        // Drains until the Deflater has taken the whole row, because the next writeRow overwrites
        // the same array; a call may emit no chunk when the Deflater holds the data back.
        while (!deflater.needsInput()) {
            int n = deflater.deflate(buffer);
            if (n > 0) {
                writeChunk("IDAT", buffer, n);
            }
        }
        rowsWritten++;
    }

    @Override
    public void close() throws IOException {
        if (closed) {
            return;
        }
        // Set before the row check, so a close that throws is not retried by a second close.
        closed = true;
        try {
            // A short image still reaches the finally block, which releases the Deflater and
            // closes out.
            if (rowsWritten != height) {
                throw new IOException("only " + rowsWritten + " of " + height + " rows written");
            }
            // finish makes the Deflater flush what it held back; the loop runs until all of it is
            // written as IDAT.
            deflater.finish();
            while (!deflater.finished()) {
                int n = deflater.deflate(buffer);
                if (n > 0) {
                    writeChunk("IDAT", buffer, n);
                }
            }
            writeChunk("IEND", new byte[0], 0);
            out.flush();
        } finally {
            deflater.end();
            out.close();
        }
    }

    /**
     * A chunk is its data length, the type, the data, then a CRC-32 over type and data, with
     * integers big-endian.
     */
    private void writeChunk(String type, byte[] data, int length) throws IOException {
        byte[] typeBytes = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data, 0, length);
        DataOutputStream chunk = new DataOutputStream(out);
        chunk.writeInt(length);
        chunk.write(typeBytes);
        chunk.write(data, 0, length);
        chunk.writeInt((int) crc.getValue());
    }
}
