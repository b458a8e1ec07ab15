package com.jp.adblock.obfuscated;

/**
 * Print requests of one page (see WebShareBridge): how many were started in a row and when the
 * last one ended, in SystemClock.elapsedRealtime milliseconds.
 */
public final class PrintThrottle {
    public int attempts;
    public long lastAttemptTime;

    public PrintThrottle() {
    }
}
