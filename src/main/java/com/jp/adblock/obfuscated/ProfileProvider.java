package com.jp.adblock.obfuscated;

/**
 * Holds the WebView provider's profile store (a ProfileStoreBoundaryInterface) that named
 * profiles are created in.
 */
public final class ProfileProvider {
    public final Object store;

    public ProfileProvider(Object store) {
        this.store = store;
    }
}
