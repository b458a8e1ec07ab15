package com.jp.adblock.obfuscated;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Points a media retriever or extractor at a video source (a file or asset descriptor) before
 * a frame is read from it.
 */
public interface MediaInitializer {
    void initializeRetriever(MediaMetadataRetriever retriever, Object source);

    void initializeExtractor(MediaExtractor extractor, Object source) throws IOException;
}
