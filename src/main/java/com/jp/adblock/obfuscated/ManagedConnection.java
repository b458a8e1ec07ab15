package com.jp.adblock.obfuscated;

/**
 * A pooled database connection that its manager releases when the database is closed.
 */
public interface ManagedConnection {
    void close();
}
