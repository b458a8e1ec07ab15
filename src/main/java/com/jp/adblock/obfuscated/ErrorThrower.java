package com.jp.adblock.obfuscated;

import java.io.IOException;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

/**
 * Throw helpers. Every method always throws; callers follow a call with a return or throw only to
 * satisfy the compiler.
 */
public final class ErrorThrower {
    private ErrorThrower() {
    }

    /**
     * A value outside the branches of an exhaustive switch (for example an unknown enum ordinal).
     */
    public static void throwUnsupported() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwUnexpected() {
        throw new IllegalStateException("Unexpected entry");
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    public static void throwIllegal(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * Throws a checked IOException without declaring it, so callers that catch IOException (or
     * declare it) still see it.
     */
    public static void throwIo(String message) {
        ErrorThrower.<RuntimeException>sneakyThrow(new IOException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
