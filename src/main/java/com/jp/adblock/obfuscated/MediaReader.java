/*
 * Two hooks that each take an Object together with either a MediaMetadataRetriever or a
 * MediaExtractor; only the extractor variant may throw IOException.
 */
package com.jp.adblock.obfuscated;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaReader {
    void applyMetadata(MediaMetadataRetriever mediaMetadataRetriever, Object obj);

    void applyExtractor(MediaExtractor mediaExtractor, Object obj) throws IOException;
}
