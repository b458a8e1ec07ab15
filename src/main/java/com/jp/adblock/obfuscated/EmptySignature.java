/*
 * A cache key that feeds no bytes into a digest, so it never changes a computed key; EMPTY is one
 * shared instance.
 */
package com.jp.adblock.obfuscated;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKey {

    public static final EmptySignature EMPTY = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
