package com.jp.adblock.obfuscated;

/**
 * One pricing phase of a subscription offer, copied from the store's product details: the
 * formatted price, the amount in micros, the ISO 8601 billing period and the number of billing
 * cycles. active marks the phase that repeats until the subscription is cancelled (the regular
 * price, after any free or introductory phases). Price and period are never null ("" when the
 * store gave none).
 */
public final class PhaseInfo {
    public final String price;
    public final long amount;
    public final String period;
    public final boolean active;
    public final int cycleCount;

    public PhaseInfo(String price, long amount, String period, boolean active, int cycleCount) {
        this.price = price;
        this.amount = amount;
        this.period = period;
        this.active = active;
        this.cycleCount = cycleCount;
    }

    @Override
    public final String toString() {
        return "PhaseInfo(price=" + price + ", amount=" + amount + ", period=" + period + ", active=" + active
                + ", cycleCount=" + cycleCount + ")";
    }
}
