package com.jp.adblock.obfuscated;

/**
 * A layout measurement or settle pass that may still be in progress.
 */
public interface LayoutMeasure {
    boolean isRunning();
}
