package com.jp.adblock.obfuscated;

import com.android.billingclient.api.ProductDetails;

/**
 * Receives a product looked up by id: null with an empty list when the query failed or the store
 * has no such product, otherwise the product and its subscription offers (OfferInfo items).
 */
public interface ProductCallback {
    void onLoaded(ProductDetails product, Iterable offers);
}
