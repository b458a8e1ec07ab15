package com.jp.adblock.obfuscated;

/**
 * Run once a print job ends, whether it was printed, cancelled or failed to start.
 */
public interface PrintCallback extends Runnable {
}
