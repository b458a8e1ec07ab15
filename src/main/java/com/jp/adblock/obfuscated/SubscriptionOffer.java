package com.jp.adblock.obfuscated;

import com.android.billingclient.api.ProductDetails;

/**
 * The offer chosen for one subscription plan, as the unlock dialog shows and buys it: the product
 * and offer token to launch the purchase with, the regular (active) phase's price and period, the
 * free trial's period and the paid intro phase's price and period, with the cycle counts of the
 * trial and intro phases. Trial and intro fields are null when the offer has no such phase.
 */
public final class SubscriptionOffer {
    public final ProductDetails productDetails;
    public final String planId;
    public final String offerId;
    public final String offerToken;
    public final String price;
    public final String billingPeriod;
    public final String trialPeriod;
    public final String introPrice;
    public final String introPeriod;
    public final int trialCycles;
    public final int introCycles;

    public SubscriptionOffer(ProductDetails productDetails, String planId, String offerId, String offerToken,
            String price, String billingPeriod, String trialPeriod, String introPrice, String introPeriod,
            int trialCycles, int introCycles) {
        this.productDetails = productDetails;
        this.planId = planId;
        this.offerId = offerId;
        this.offerToken = offerToken;
        this.price = price;
        this.billingPeriod = billingPeriod;
        this.trialPeriod = trialPeriod;
        this.introPrice = introPrice;
        this.introPeriod = introPeriod;
        this.trialCycles = trialCycles;
        this.introCycles = introCycles;
    }

    @Override
    public final String toString() {
        return "SubscriptionOffer(planId=" + planId + ", offerId=" + offerId + ", price=" + price
                + ", billingPeriod=" + billingPeriod + ", trialPeriod=" + trialPeriod + ", introPrice=" + introPrice
                + ", introPeriod=" + introPeriod + ", trialCycles=" + trialCycles + ", introCycles=" + introCycles
                + ")";
    }
}
