package com.jp.adblock.obfuscated;

/** A failure with a composed message, kept apart from IllegalStateException. */
public final class BadStateException extends RuntimeException {
    public BadStateException(String message) {
        super(message);
    }
}
