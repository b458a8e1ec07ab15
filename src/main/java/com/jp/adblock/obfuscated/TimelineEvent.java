package com.jp.adblock.obfuscated;

/**
 * An event at a point in time (milliseconds).
 */
public class TimelineEvent {
    public final long time;

    public TimelineEvent(long time) {
        this.time = time;
    }
}
