package com.jp.adblock.obfuscated;

/** Store ids of the subscription products. */
public final class BillingIds {
    /** The subscription that unlocks the full version while it is active. */
    public static final String SUBSCRIPTION_SKU = "premium_subscription";

    private BillingIds() {
    }
}
