package com.jp.adblock.obfuscated;

/**
 * Set (system property "guava.concurrent.generate_cancellation_cause") when every cancellation
 * should carry its own cause; the shared Outcome instances are then not created.
 */
public final class RuntimeEnvironment {
    public static final boolean isRestricted = ResultFlags.skipSharedValues;

    private RuntimeEnvironment() {
    }
}
