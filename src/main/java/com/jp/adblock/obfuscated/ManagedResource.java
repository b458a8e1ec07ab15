package com.jp.adblock.obfuscated;

/**
 * A resource whose memory or handles must be given back once it is no longer used.
 */
public interface ManagedResource {
    void release();
}
