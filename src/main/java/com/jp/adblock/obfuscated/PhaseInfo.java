package com.jp.adblock.obfuscated;

/**
 * One pricing phase of a subscription offer, copied from the store's product details. Price and
 * billing period are never null ("" when the store gave none).
 */
public final class PhaseInfo {
    public final String formattedPrice;
    public final long priceMicros;
    public final String billingPeriod;
    /** True when the phase repeats until the subscription is cancelled. */
    public final boolean infiniteRecurring;
    public final int billingCycleCount;

    public PhaseInfo(String formattedPrice, long priceMicros, String billingPeriod,
            boolean infiniteRecurring, int billingCycleCount) {
        this.formattedPrice = formattedPrice;
        this.priceMicros = priceMicros;
        this.billingPeriod = billingPeriod;
        this.infiniteRecurring = infiniteRecurring;
        this.billingCycleCount = billingCycleCount;
    }
}
