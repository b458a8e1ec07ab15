package com.jp.adblock.obfuscated;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Ends a connection attempt of BillingManager's client: ready only for response code 0, and every
 * waiting caller gets that answer. A lost service makes the client not ready and fails the
 * callers still waiting, so a later ensureConnected starts again.
 */
public final class BillingConnectionListener implements BillingClientStateListener {
    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        boolean ready = result.getResponseCode() == 0;
        BillingManager.billingReady = ready;
        BillingManager.connectionStarted = false;
        BillingManager.notifyPendingListeners(ready);
    }

    @Override
    public final void onBillingServiceDisconnected() {
        BillingManager.billingReady = false;
        BillingManager.connectionStarted = false;
        BillingManager.notifyPendingListeners(false);
    }
}
