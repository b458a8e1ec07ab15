package com.jp.adblock.obfuscated;

/**
 * The offer chosen for one subscription plan: the active phase's price and period, the free
 * trial period, the paid intro phase's price and period, and the cycle counts of the trial and
 * intro phases. Free and intro fields are null when the offer has no such phase.
 */
public final class PlanSummary {
    public final String planId;
    public final String offerId;
    public final String activePrice;
    public final String activePeriod;
    public final String freePeriod;
    public final String paidPrice;
    public final String paidPeriod;
    public final int freeCycles;
    public final int paidCycles;

    public PlanSummary(String planId, String offerId, String activePrice, String activePeriod, String freePeriod,
            String paidPrice, String paidPeriod, int freeCycles, int paidCycles) {
        this.planId = planId;
        this.offerId = offerId;
        this.activePrice = activePrice;
        this.activePeriod = activePeriod;
        this.freePeriod = freePeriod;
        this.paidPrice = paidPrice;
        this.paidPeriod = paidPeriod;
        this.freeCycles = freeCycles;
        this.paidCycles = paidCycles;
    }
}
