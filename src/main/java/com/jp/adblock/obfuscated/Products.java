package com.jp.adblock.obfuscated;

/** Store ids of the one-time products. */
public final class Products {
    /** Bought once, unlocks the full version for good. */
    public static final String UNLOCK = "full_version";

    private Products() {
    }
}
