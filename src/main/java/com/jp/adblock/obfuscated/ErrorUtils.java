package com.jp.adblock.obfuscated;

import kotlin.NoWhenBranchMatchedException;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    /** Thrown for an enum value that a switch over all constants did not list. */
    public static void throwNoWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }
}
