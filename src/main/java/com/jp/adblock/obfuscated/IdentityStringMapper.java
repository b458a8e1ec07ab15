/*
 * UnsafeAccessor subclass whose transform returns its input string unchanged, null included.
 */
package com.jp.adblock.obfuscated;

public final class IdentityStringMapper extends UnsafeAccessor {
    @Override
    public final String transform(String str) {
        return str;
    }

    public IdentityStringMapper(Object o) {
        super(o);
    }
}
