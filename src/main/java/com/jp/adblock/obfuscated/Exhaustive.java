package com.jp.adblock.obfuscated;

import kotlin.NoWhenBranchMatchedException;

/** Raised by a switch over an enum that met a value it has no branch for. */
public final class Exhaustive {
    private Exhaustive() {
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }
}
