package com.jp.adblock.obfuscated;

/**
 * Price of a one-time product as the store formats it, with the price before a discount and the
 * discount in percent when the store reports them (null otherwise).
 */
public final class OfferPricing {
    public final String price;
    public final String originalPrice;
    public final Integer discountPercent;

    public OfferPricing(String price, String originalPrice, Integer discountPercent) {
        this.price = price;
        this.originalPrice = originalPrice;
        this.discountPercent = discountPercent;
    }

    @Override
    public final String toString() {
        return "OfferPricing(price=" + price + ", originalPrice=" + originalPrice + ", discountPercent="
                + discountPercent + ")";
    }
}
