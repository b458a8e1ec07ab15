package com.jp.adblock.obfuscated;

/**
 * Metadata handed along with a decoded bitmap.
 */
public interface BitmapMeta {
}
