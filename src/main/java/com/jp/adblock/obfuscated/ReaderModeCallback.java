package com.jp.adblock.obfuscated;

/**
 * Told whether a reader-mode switch worked: map gets Boolean.TRUE when the page had an article and
 * now shows the reader overlay, Boolean.FALSE otherwise.
 */
public interface ReaderModeCallback extends Mapper {
}
