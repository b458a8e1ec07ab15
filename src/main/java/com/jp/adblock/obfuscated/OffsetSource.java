package com.jp.adblock.obfuscated;

/**
 * Supplies the offset, in pixels, a corner size is shifted by.
 */
public interface OffsetSource {
    float getOffset();
}
