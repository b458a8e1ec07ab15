package com.jp.adblock.obfuscated;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Observes PurchaseEvents.LIVE_DATA and passes each value to the callback. */
public final class PurchaseObserver implements Observer<Object> {
    public final Function1 onPurchase;

    public PurchaseObserver(Function1 onPurchase) {
        this.onPurchase = onPurchase;
    }

    @Override
    public final void onChanged(Object value) {
        onPurchase.invoke(value);
    }
}
