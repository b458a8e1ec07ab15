package com.jp.adblock.obfuscated;

/**
 * Target of a differential motion fling (a rotary encoder or scroll wheel flinging a scroll view):
 * scroll by a distance, stop a running fling, and the factor that turns wheel units into pixels.
 */
public interface ScrollHandler {
    boolean smoothScrollBy(float distance);

    void stopScroll();

    float getVerticalScrollFactor();
}
