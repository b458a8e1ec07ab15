/*
 * Abstract policy with three shared CacheMode constants numbered 0 to 2; subclasses answer the
 * allowed, blocked and flag checks and apply changes.
 */
package com.jp.adblock.obfuscated;

public abstract class CacheStrategy {
    public static final CacheMode MODE_DEFAULT = new CacheMode(0);
    public static final CacheMode MODE_ALT = new CacheMode(1);
    public static final CacheMode MODE_THIRD = new CacheMode(2);

    public abstract boolean isAllowed();

    public abstract boolean isBlocked();

    public abstract boolean isSet(int i);

    public abstract boolean apply(int i, int i2, boolean z);
}
