/*
 * A cache key that wraps any non-null object. Equality and hashing delegate to the wrapped object,
 * and the digest is fed the bytes of its toString encoded in CacheKey.CHARSET. The object's
 * toString must therefore stay stable for the key to digest the same way each time.
 */
package com.jp.adblock.obfuscated;

import java.security.MessageDigest;

public final class ObjectKey implements CacheKey {
    public final Object object;
    
    public ObjectKey(Object object) {
        DialogHelper.checkNotNullWithMessage(
                object, "Argument must not be null");
        this.object = object;
    }
    
    @Override public final void updateDigest(MessageDigest digest) {
        // The digest depends only on toString, so two objects that are equal but print differently
        // give different digests.
        digest.update(object.toString().getBytes(CacheKey.CHARSET));
    }
    
    @Override public final boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }
    
    @Override public final int hashCode() {
        return object.hashCode();
    }
    
    @Override public final String toString() {
        return "ObjectKey{object=" + object + "}";
    }
}
