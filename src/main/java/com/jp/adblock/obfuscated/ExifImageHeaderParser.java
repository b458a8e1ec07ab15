/*
 * Image header parser that only reads the EXIF orientation. Type queries always answer UNKNOWN and
 * alpha queries always answer false. Both orientation methods lead into the InputStream version,
 * which reads the Orientation attribute through ExifReader. A ByteBuffer is wrapped in a
 * ByteBufferInputStream so one reading path serves both kinds of input.
 */
package com.jp.adblock.obfuscated;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ExifImageHeaderParser implements ImageHeaderParserCompat {
    @Override
    public ImageHeaderParser.ImageType getType(InputStream imageStream) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public boolean hasAlpha(InputStream imageStream, BufferPool byteArrayPool) {
        return false;
    }

    @Override
    public boolean hasAlpha(ByteBuffer byteBuffer, BufferPool byteArrayPool) {
        return false;
    }

    @Override
    public int getOrientation(ByteBuffer byteBuffer, BufferPool byteArrayPool) throws IOException {
        AtomicReference bufferRef = ByteBufferHelper.bufferRef;
        return getOrientation(new ByteBufferInputStream(byteBuffer), byteArrayPool);
    }

    @Override
    public int getOrientation(InputStream imageStream, BufferPool byteArrayPool) throws IOException {
        int orientation;
        ExifReader exifReader = new ExifReader(imageStream);
        // The value is decoded with the byte order the reader detected, since EXIF integers can be
        // stored big- or little-endian.
        ExifValue orientationValue = exifReader.getAttribute("Orientation");
        if (orientationValue != null) {
            try {
                orientation = orientationValue.getIntValue(exifReader.byteOrder);
            } catch (NumberFormatException unused) {
                // An unparsable value is treated like a missing one and falls back to 1.
                orientation = 1;
            }
        } else {
            orientation = 1;
        }
        // A stored 0 is reported as -1 and every other value passes through, so 6 returns 6 and 0
        // returns -1.
        return orientation == 0 ? -1 : orientation;
    }
}
