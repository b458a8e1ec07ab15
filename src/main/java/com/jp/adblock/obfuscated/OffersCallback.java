package com.jp.adblock.obfuscated;

import java.util.List;

/**
 * Receives the subscription offers found for a product, one per plan, on the main thread; null
 * when the store could not be asked or had none.
 */
public interface OffersCallback {
    void onOffers(List offers);
}
