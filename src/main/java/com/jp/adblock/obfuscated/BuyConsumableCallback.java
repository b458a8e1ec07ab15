package com.jp.adblock.obfuscated;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.oh.bro.activity.MainActivity;

import java.util.List;

/**
 * Buys a consumable once BillingManager's client answers whether it is connected. Without a
 * connection, or when the store does not know the product or refuses the purchase screen, the
 * outcome is TRY_AFTER_SOMETIME. The purchase itself reaches BillingManager's purchase listener.
 * choice is the option the user picked; one-time products of billing 7.1.1 have a single offer,
 * so the product id alone selects what is bought.
 */
public final class BuyConsumableCallback implements Mapper {
    public final String productId;
    public final String choice;
    public final MainActivity activity;

    public BuyConsumableCallback(String productId, String choice, MainActivity activity) {
        this.productId = productId;
        this.choice = choice;
        this.activity = activity;
    }

    @Override
    public final Object map(Object ready) {
        BillingClient client = BillingManager.billingClient;
        if (!Boolean.TRUE.equals(ready) || client == null) {
            BillingManager.handleResultStatus(PurchaseOutcome.TRY_AFTER_SOMETIME);
            return null;
        }
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Lists.buildList(product))
                .build();
        client.queryProductDetailsAsync(params, (result, details) -> {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                launch(client, result, details);
            } else {
                BillingManager.mainHandler.post(() -> launch(client, result, details));
            }
        });
        return null;
    }

    private void launch(BillingClient client, BillingResult result, List<ProductDetails> details) {
        ProductDetails match = null;
        if (result.getResponseCode() == 0 && details != null) {
            for (ProductDetails item : details) {
                if (productId.equals(item.getProductId())) {
                    match = item;
                    break;
                }
            }
        }
        if (match == null) {
            BillingManager.handleResultStatus(PurchaseOutcome.TRY_AFTER_SOMETIME);
            return;
        }
        // A closed screen launches nothing; the pending flag then ends with its timeout.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(match)
                .build();
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Lists.buildList(productParams))
                .build();
        if (client.launchBillingFlow(activity, flowParams).getResponseCode() != 0) {
            BillingManager.handleResultStatus(PurchaseOutcome.TRY_AFTER_SOMETIME);
        }
    }
}
