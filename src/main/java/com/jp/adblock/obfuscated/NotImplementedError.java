/*
 * Error that carries either a fixed not-implemented message or a message supplied by the caller.
 */
package com.jp.adblock.obfuscated;

public final class NotImplementedError extends Error {
    public NotImplementedError(int i) {
        super("An operation is not implemented.");
    }

    public NotImplementedError(String Payload) {
        super(Payload);
    }
}
