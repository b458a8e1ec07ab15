package com.jp.adblock.obfuscated;

import com.bumptech.glide.load.Options;

/**
 * A DataEncoder for decoded resources. getEncodeStrategy gives the ordinal of Glide's
 * EncodeStrategy: 0 SOURCE, 1 TRANSFORMED, 2 NONE.
 */
public interface FileEncoder extends DataEncoder {
    int getEncodeStrategy(Options options);
}
