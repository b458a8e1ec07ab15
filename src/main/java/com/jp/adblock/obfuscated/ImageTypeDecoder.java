/*
 * Glide resource decoder for animated images built on android.graphics.ImageDecoder, in two forms
 * chosen by kind: 0 takes a ByteBuffer source and any other value takes an InputStream. handles
 * reads the image header with the TaskStore's parsers and accepts animated WebP on every API
 * level, and animated AVIF only from API 31. decode builds an ImageDecoder source and hands it to
 * TaskStore.decodeAnimated with the requested size and options.
 */
package com.jp.adblock.obfuscated;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ImageTypeDecoder implements ResourceDecoder {
    /**
     * 0 selects the ByteBuffer form; any other value selects the InputStream form.
     */
    public final int kind;
    public final TaskStore taskStore;

    public ImageTypeDecoder(TaskStore taskStore2, int i) {
        this.kind = i;
        this.taskStore = taskStore2;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        switch (kind) {
            case 0:
                return TaskStore.decodeAnimated(ImageDecoder.createSource((ByteBuffer) source), width, height, options);
            default:
                // The stream is first read in full with StreamUtils.readFully, and the result is
                // used as the ImageDecoder source.
                return TaskStore.decodeAnimated(ImageDecoder.createSource(StreamUtils.readFully((InputStream) source, false)), width, height, options);
        }
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        switch (kind) {
            case 0:
                ByteBuffer buffer = (ByteBuffer) source;
                TaskStore td = this.taskStore;
                ImageHeaderParser$ImageType imageType = CompatUtils.getImageTypeFromBuffer((ArrayList) td.parsers, buffer);
                if (imageType != ImageHeaderParser$ImageType.ANIMATED_WEBP) {
                    // Animated AVIF counts only from API 31; on older devices this returns false
                    // and the source is left to other decoders.
                    if (Build.VERSION.SDK_INT >= 31 && imageType == ImageHeaderParser$ImageType.ANIMATED_AVIF) {
                        return true;
                    }
                    return false;
                }
                return true;
            default:
                InputStream stream = (InputStream) source;
                TaskStore td2 = this.taskStore;
                // Same test as the buffer form, but the header is read from the stream using the
                // TaskStore's arrayPool.
                ImageHeaderParser$ImageType imageType2 = CompatUtils.getImageType((ArrayList) td2.parsers, stream, (BytePool) td2.arrayPool);
                if (imageType2 != ImageHeaderParser$ImageType.ANIMATED_WEBP) {
                    if (Build.VERSION.SDK_INT >= 31 && imageType2 == ImageHeaderParser$ImageType.ANIMATED_AVIF) {
                        return true;
                    }
                    return false;
                }
                return true;
        }
    }
}
