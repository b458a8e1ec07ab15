package com.jp.adblock.obfuscated;

import com.oh.bro.activity.MainActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Main-thread step of the unlock-options load of ActionTask mode 0 (kind 1): the store's price of
 * the one-time unlock has come (offer; null when the store has none). The price goes into
 * lifetimePrice and the count of answers still awaited (pending) goes down; the last answer shows
 * the unlock options (MainActivity.showUnlockOptions, which also closes the loading panel) with
 * the subscription offers kept in offers, none when they never came.
 */
public final class ActivityUiTask implements Runnable {
    public final ObjectRef offers;
    public final OfferPricing offer;
    public final ImageDimensions pending;
    public final OverlayPanel loading;
    public final MainActivity activity;
    public final ObjectRef lifetimePrice;
    public final int kind;

    public ActivityUiTask(ObjectRef offers, OfferPricing offer, ImageDimensions pending, OverlayPanel loading,
            MainActivity activity, ObjectRef lifetimePrice, int kind) {
        this.offers = offers;
        this.offer = offer;
        this.pending = pending;
        this.loading = loading;
        this.activity = activity;
        this.lifetimePrice = lifetimePrice;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 1) {
            throw new IllegalStateException("ActivityUiTask kind " + kind + " is not rebuilt");
        }
        lifetimePrice.element = offer != null ? offer.price : null;
        pending.value--;
        if (pending.value > 0) {
            return;
        }
        ObjectHolder offersHolder = new ObjectHolder();
        offersHolder.value = offers.element != null ? offers.element : new ArrayList();
        ObjectHolder priceHolder = new ObjectHolder();
        priceHolder.value = lifetimePrice.element;
        MainActivity.showUnlockOptions(new BooleanHolder(), activity, new ObjectHolder(), offersHolder, priceHolder,
                new AppDialog(loading));
    }
}
