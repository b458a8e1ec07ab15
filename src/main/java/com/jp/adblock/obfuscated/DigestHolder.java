package com.jp.adblock.obfuscated;

import java.security.MessageDigest;

/**
 * A pooled message digest (SHA-256), reset before each use by the one who takes it.
 */
public final class DigestHolder {
    public final MessageDigest digest;

    public DigestHolder(MessageDigest digest) {
        this.digest = digest;
    }
}
