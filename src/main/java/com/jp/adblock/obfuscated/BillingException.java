/*
 * Checked exception for billing failures, carrying a message and optionally the underlying cause.
 */
package com.jp.adblock.obfuscated;

public final class BillingException extends Exception {
    public BillingException(String message) {
        super(message);
    }

    public BillingException(String message, Throwable cause) {
        super(message, cause);
    }
}
