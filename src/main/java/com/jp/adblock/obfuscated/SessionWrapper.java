package com.jp.adblock.obfuscated;

/**
 * Only adds the PreferenceStore type to BaseSession. The cache and active values pass straight
 * through.
 */
public class SessionWrapper extends BaseSession implements PreferenceStore {
    public SessionWrapper(Cache cache, boolean active) {
        super(cache, active);
    }
}
