package com.jp.adblock.obfuscated;

/**
 * Set (system property "guava.concurrent.generate_cancellation_cause") when every cancellation
 * should carry its own cause; the shared ResultValue instances are then not created.
 */
public final class ResultFlags {
    public static final boolean skipSharedValues =
            Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"));

    private ResultFlags() {
    }
}
