package com.jp.adblock.obfuscated;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

/**
 * Checks the subscription in the store through BillingManager's client. The status found goes to
 * statusSink (the main screen sets MyPrefMgr.applySubscriptionStatus there) and to the listener of
 * the latest refresh. Without a store connection the status is UNKNOWN, which changes nothing.
 */
public final class Subscriptions {
    public static final Handler mainHandler = BillingManager.mainHandler;
    public static MethodReference statusSink;
    /** The activity of the latest refresh; teardown is done only by that activity. */
    public static Reference activityRef;
    /** Told the status of the latest refresh once, then dropped. */
    public static Function1 listener;

    private Subscriptions() {
    }

    /** Asks the store for the subscription purchases of sku; answers arrive on the main thread. */
    public static void refresh(AppCompatActivity activity, String sku, Function1 callback) {
        activityRef = new WeakReference<Activity>(activity);
        listener = callback;
        BillingManager.ensureConnected(activity, ready -> {
            if (Boolean.TRUE.equals(ready)) {
                BillingManager.queryPurchases(sku, status -> {
                    deliver((SubscriptionStatus) status);
                    return null;
                });
            } else {
                deliver(SubscriptionStatus.UNKNOWN);
            }
            return null;
        });
    }

    private static void deliver(SubscriptionStatus status) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> deliver(status));
            return;
        }
        MethodReference sink = statusSink;
        if (sink != null) {
            sink.invoke(status);
        }
        Function1 callback = listener;
        listener = null;
        if (callback != null) {
            callback.invoke(status);
        }
        PurchaseEvents.publish();
    }

    /**
     * Ends the store connection. The client is then closed, so the next ensureConnected builds a
     * new one.
     */
    public static void disconnect() {
        BillingClient client = BillingManager.billingClient;
        BillingManager.billingReady = false;
        BillingManager.connectionStarted = false;
        if (client != null) {
            client.endConnection();
        }
    }
}
