package com.jp.adblock.obfuscated;

/**
 * A delay, in milliseconds, that a holder applies before acting (500 for MultiTypeHolder kind 17).
 */
public final class DelayHolder {
    public final long delayMillis;

    public DelayHolder(long delayMillis) {
        this.delayMillis = delayMillis;
    }
}
