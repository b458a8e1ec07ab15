package com.jp.adblock.obfuscated;

/**
 * Told about a queued download that cannot start because its network rule is not met.
 */
public interface QueueListener {
    void onEntry(Object entry);
}
