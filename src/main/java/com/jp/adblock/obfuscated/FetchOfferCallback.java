package com.jp.adblock.obfuscated;

/**
 * Once BillingManager's client answers whether it is connected, reads the subscription status of
 * sku from the store and hands it to action (kind 1). Without a connection action gets UNKNOWN,
 * which changes nothing stored. Open screens are told afterwards through PurchaseEvents.
 */
public final class FetchOfferCallback implements Mapper {
    public final Mapper action;
    public final String sku;
    public final int kind;

    public FetchOfferCallback(Mapper action, String sku, int kind) {
        this.action = action;
        this.sku = sku;
        this.kind = kind;
    }

    @Override
    public final Object map(Object ready) {
        switch (kind) {
            case 1:
                if (Boolean.TRUE.equals(ready)) {
                    BillingManager.queryPurchases(sku, status -> {
                        action.map(status);
                        PurchaseEvents.publish();
                        return null;
                    });
                } else {
                    action.map(SubscriptionStatus.UNKNOWN);
                }
                return null;
            default:
                throw new IllegalStateException("FetchOfferCallback kind " + kind);
        }
    }
}
