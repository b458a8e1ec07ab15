/*
 * Unchecked IllegalStateException subtype with a message-only constructor and a message-with-cause
 * constructor.
 */
package com.jp.adblock.obfuscated;

public final class StateException extends IllegalStateException {

    public StateException(String message) {
        super(message);
    }

    public StateException(String message, Throwable cause) {
        super(message, cause);
    }
}
