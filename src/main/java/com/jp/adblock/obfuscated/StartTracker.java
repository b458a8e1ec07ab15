package com.jp.adblock.obfuscated;

/**
 * Whether a lifecycle is started: LifecycleHandler sets started on ON_START and clears it on
 * ON_STOP.
 */
public final class StartTracker {
    public boolean started;

    public StartTracker() {
    }
}
