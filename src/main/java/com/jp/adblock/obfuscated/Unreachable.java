package com.jp.adblock.obfuscated;

/**
 * Throws for a call that breaks a documented precondition.
 */
public final class Unreachable {
    private Unreachable() {
    }

    public static void fail(String message) {
        throw new UnsupportedOperationException(message);
    }
}
