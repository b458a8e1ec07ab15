package com.jp.adblock.obfuscated;

/** Store ids of the one-time products. */
public final class Products {
    /** Bought once, unlocks the full version for good. */
    public static final String UNLOCK = "full_version";
    /** A donation, consumed after each purchase so it can be bought again. */
    public static final String CONSUMABLE_ID = "donation";

    private Products() {
    }
}
