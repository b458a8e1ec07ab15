package com.jp.adblock.obfuscated;

import java.io.Serializable;

/**
 * Mutable int box, used for sizes that are adjusted after they are first set; prints as its value.
 */
public final class ImageDimensions implements Serializable {
    public int value;

    public ImageDimensions() {
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
