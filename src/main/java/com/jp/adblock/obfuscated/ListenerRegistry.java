package com.jp.adblock.obfuscated;

/**
 * Told about cached resources: onReleased when one leaves the cache, releaseResource when one is
 * to be freed.
 */
public interface ListenerRegistry {
    void onReleased(ManagedResource resource);

    void releaseResource(ManagedResource resource);
}
