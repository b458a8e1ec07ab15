/*
 * Combines another cache key with an int so one underlying key can stand for several distinct
 * entries, one per number. The digest, equals and hashCode all cover both parts, so two instances
 * match only when the number and the inner key both match.
 */
package com.jp.adblock.obfuscated;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class CacheKeyWithId implements CacheKey {
    public final CacheKey key;
    public final int number;

    public CacheKeyWithId(int number, CacheKey key) {
        this.number = number;
        this.key = key;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        this.key.updateDigest(messageDigest);
        // ByteBuffer writes big-endian, so number 1 appends the bytes 00 00 00 01 after the inner
        // key's bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.number).array());
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof CacheKeyWithId)) {
            return false;
        }
        CacheKeyWithId other = (CacheKeyWithId) o;
        return this.number == other.number && this.key.equals(other.key);
    }

    @Override
    public final int hashCode() {
        return CoroutineLauncher.combineHash(this.number, this.key);
    }
}
