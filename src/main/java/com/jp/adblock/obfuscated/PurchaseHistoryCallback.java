package com.jp.adblock.obfuscated;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * Turns the store's list of subscription purchases into the SubscriptionStatus of one product id
 * (kind 2) and hands it to the callback. A failed query gives UNKNOWN, so nothing stored changes;
 * a purchased subscription gives ACTIVE, a pending one UNKNOWN, and none INACTIVE.
 */
public final class PurchaseHistoryCallback implements PurchasesResponseListener {
    public final Mapper callback;
    public final String productId;
    public final int kind;

    public PurchaseHistoryCallback(Mapper callback, String productId, int kind) {
        this.callback = callback;
        this.productId = productId;
        this.kind = kind;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        onResult(result, purchases);
    }

    public final void onResult(BillingResult result, List purchases) {
        switch (kind) {
            case 2: {
                SubscriptionStatus status;
                if (result.getResponseCode() != 0) {
                    status = SubscriptionStatus.UNKNOWN;
                } else {
                    status = SubscriptionStatus.INACTIVE;
                    if (purchases != null) {
                        for (Object item : purchases) {
                            Purchase purchase = (Purchase) item;
                            if (!BillingManager.containsSku(purchase, productId)) {
                                continue;
                            }
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                status = SubscriptionStatus.ACTIVE;
                                break;
                            }
                            status = SubscriptionStatus.UNKNOWN;
                        }
                    }
                }
                callback.map(status);
                return;
            }
            default:
                throw new IllegalStateException("PurchaseHistoryCallback kind " + kind);
        }
    }
}
