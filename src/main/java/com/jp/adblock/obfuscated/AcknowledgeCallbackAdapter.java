package com.jp.adblock.obfuscated;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import kotlin.jvm.functions.Function1;

/**
 * Hands the store's answer to a consume request (kind 1) to a one-argument callback, which gets
 * the BillingResult.
 */
public final class AcknowledgeCallbackAdapter implements ConsumeResponseListener {
    public final Function1 callback;
    public final int kind;

    public AcknowledgeCallbackAdapter(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onConsumeResponse(BillingResult result, String purchaseToken) {
        switch (kind) {
            case 1:
                callback.invoke(result);
                return;
            default:
                throw new IllegalStateException("AcknowledgeCallbackAdapter kind " + kind);
        }
    }
}
