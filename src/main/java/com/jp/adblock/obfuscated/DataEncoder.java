package com.jp.adblock.obfuscated;

import com.bumptech.glide.load.Options;

import java.io.File;

/**
 * Writes data to a file for the disk cache; false when it could not be written.
 */
public interface DataEncoder {
    boolean encodeToFile(Object data, File file, Options options);
}
