/*
 * Connects to Google Play Billing and runs subscription purchases, queries and consumption through
 * one shared, lazily built BillingClient held in static fields. Callers go through ensureConnected
 * first: it queues their Mapper in pendingListeners and starts a connection, or answers at once
 * with true when the client is already connected. launchPurchaseFlow, querySubscriptionDetails,
 * queryPurchases and consumePurchase all read billingClient and reach requireInitialized if it was
 * never built. Purchase outcomes go to handleResultStatus, which cancels any queued retry and then
 * uses the activity in activityHolder to update preferences, show messages or reconnect to fetch
 * the subscription offer.
 */
package com.jp.adblock.obfuscated;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import np.NPFog;
import kotlin.jvm.functions.Function2;

public final class BillingManager {
    /**
     * Set just before startConnection is called and cleared if it throws. While it is set, calls
     * that reuse the existing client only queue their listener and do not start a second
     * connection.
     */
    public static boolean connectionStarted;
    public static boolean retryPending;
    /**
     * Set when ensureConnected finds the client in state 2 (CONNECTED) and cleared when
     * startConnection throws. queryPurchases answers UNKNOWN while it is false.
     */
    public static boolean billingReady;
    /**
     * Mapper callbacks waiting for the outcome of the current connection attempt;
     * notifyPendingListeners empties it.
     */
    public static final ArrayList pendingListeners = new ArrayList();
    /**
     * Main-thread handler: ensureConnected reposts off-thread calls to it, and cancelRetry removes
     * retryRunnable from it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static BillingClient billingClient;
    public static final DeferredActionRunnable retryRunnable = new DeferredActionRunnable(6);
    /**
     * handleResultStatus sets this to BillingIds.SUBSCRIPTION_SKU before it reconnects to fetch
     * the offer.
     */
    public static String lastPurchaseToken = "";
    /**
     * Holds the MainActivity that handleResultStatus shows messages on. While it is null, every
     * outcome is dropped after the retry is cancelled.
     */
    public static ActivityHolder activityHolder;
    /**
     * When non-null, launchPurchaseFlow attaches it as the old purchase token of a subscription
     * update.
     */
    public static String oldPurchaseToken;

    /**
     * Hands the connection result, boxed as a Boolean, to each queued Mapper taken from a snapshot
     * of pendingListeners. The shared list is emptied before any callback runs.
     */
    public static final void notifyPendingListeners(boolean z) {
        ArrayList arrayList = pendingListeners;
        Iterable iterableSnapshot = CollectionUtils.snapshot(arrayList);
        arrayList.clear();
        Iterator it = iterableSnapshot.iterator();
        while (it.hasNext()) {
            ((Mapper) it.next()).map(Boolean.valueOf(z));
        }
    }

    /**
     * True when StringUtils.matches accepts any SKU of the purchase against sku. A purchase with
     * no SKUs gives false without calling it.
     */
    public static boolean containsSku(Purchase purchase, String sku) {
        ArrayList arrayList = purchase.getSkus();
        if (arrayList.isEmpty()) {
            return false;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str = (String)it.next();
            if (StringUtils.matches(str, sku)) {
                return true;
            }
        }
        return false;
    }

    public static void ensureConnected(final AppCompatActivity activity2, final Mapper mapper2) {
        // Off the main thread, the call is wrapped in a BillingConnectTask posted to mainHandler
        // and returns at once, so the rest of this method runs only on the main thread.
        if (!ObjectUtils.isEqual(Looper.myLooper(), Looper.getMainLooper())) {
            BillingConnectTask task = new BillingConnectTask(mapper2, activity2, 1);
            mainHandler.post(task);
            return;
        }
        BillingClient client = billingClient;
        final boolean clientMissing;
        if (client != null) {
            clientMissing = false;
        } else {
            clientMissing = true;
        }

        // A missing or closed client has to be rebuilt before connecting
        boolean needsNewClient;
        if (clientMissing) {
            needsNewClient = true;
        } else if (client.getConnectionState() == 3) {
            needsNewClient = true;
        } else {
            needsNewClient = false;
        }

        BillingClient connectedClient;
        if (!needsNewClient) {
            connectedClient = billingClient;
            if (connectedClient != null) {
                // State 2 is BillingClient CONNECTED, so the caller is answered at once with true
                // and is never queued.
                if (connectedClient.getConnectionState() == 2) {
                    billingReady = true;
                    mapper2.map(true);
                    return;
                }
            } else {
                // requireInitialized reports the unset client; if it returns, throw null raises a
                // NullPointerException.
                ObjectUtils.requireInitialized("billingClient");
                throw null;
            }
        }

        // The caller stays queued until notifyPendingListeners delivers a result, as the catch
        // below does when startConnection throws.
        pendingListeners.add(mapper2);
        // Example: with no client, the first call gets needsNewClient true, is queued, builds the
        // client and starts connecting. A second call made while the state is 1 (CONNECTING) gets
        // needsNewClient false, is queued and returns here because connectionStarted is already
        // set.
        if (connectionStarted) {
            if (!needsNewClient) return;
        }

        connectionStarted = true;
        // A client that is still open is reused and only reconnected; only a missing or closed one
        // is replaced.
        if (needsNewClient) {
            billingClient = buildBillingClient(activity2);
        }

        try {
            connectedClient = billingClient;
            if (connectedClient != null) {
                // The BillingConnectionListener receives the connection outcome asynchronously
                // from the client.
                connectedClient.startConnection(new BillingConnectionListener());
            } else {
                ObjectUtils.requireInitialized("billingClient");
                throw null;
            }
        } catch (Exception e) {
            // Resetting both flags lets the next ensureConnected start a fresh attempt, and every
            // queued caller is told false.
            connectionStarted = false;
            billingReady = false;
            BillingManager.notifyPendingListeners(false);
        }
    }

    /**
     * Builds the client from the application context rather than the activity, with pending
     * purchases enabled for one-time products and prepaid plans. (Billing 7.1.1 has no automatic
     * service reconnection; ensureConnected reconnects when needed.)
     */
    public static final BillingClient buildBillingClient(AppCompatActivity activity2) {
        Context applicationContext = activity2.getApplicationContext();
        BillingClient.Builder builder = BillingClient.newBuilder(applicationContext);
        // Purchase updates reported by the store are delivered to the MultiActionHandler
        // registered here.
        builder.setListener(new MultiActionHandler(15));
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().enablePrepaidPlans().build());
        return builder.build();
    }

    /**
     * Opens the purchase screen for one offer of a product. An empty or null offerToken throws
     * IllegalArgumentException. Response 7 is reported as ALREADY_SUBSCRIBED, any other non-zero
     * code as TRY_AFTER_SOMETIME, and 0 returns without reporting.
     */
    public static final void launchPurchaseFlow(AppCompatActivity activity2, ProductDetails productDetails, String offerToken) {
        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
        builder.setProductDetails(productDetails);
        builder.setOfferToken(offerToken);
        BillingFlowParams.ProductDetailsParams params = builder.build();
        BillingFlowParams.Builder paramsBuilder = BillingFlowParams.newBuilder();
        // The flow is launched for exactly one product and offer pair.
        paramsBuilder.setProductDetailsParamsList(Lists.buildList(params));
        String str = oldPurchaseToken;
        // No external transaction id is passed here, so an empty oldPurchaseToken makes the update
        // params throw IllegalArgumentException, a non-empty one is attached, and null skips this
        // block.
        if (str != null) {
            paramsBuilder.setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(str).build());
        }
        BillingClient billingClient2 = billingClient;
        if (billingClient2 == null) {
            ObjectUtils.requireInitialized("billingClient");
            throw null;
        }
        BillingResult billingFlow = billingClient2.launchBillingFlow(activity2, paramsBuilder.build());
        billingFlow.getClass();
        int responseCode = billingFlow.getResponseCode();
        if (responseCode != 0) {
            if (responseCode != 7) {
                BillingManager.handleResultStatus(PurchaseOutcome.TRY_AFTER_SOMETIME);
                return;
            }
            BillingManager.handleResultStatus(PurchaseOutcome.ALREADY_SUBSCRIBED);
        }
    }

    /**
     * Requests details for one product id of type "subs" and delivers them asynchronously to a
     * ListenerRegistration that also holds suspendFunction and the id. The client must already
     * have been built by ensureConnected.
     */
    public static void querySubscriptionDetails(String str, Function2 suspendFunction) {
        QueryProductDetailsParams.Builder querystuff = QueryProductDetailsParams.newBuilder();
        QueryProductDetailsParams.Product.Builder clickAction = QueryProductDetailsParams.Product.newBuilder();
        clickAction.setProductId(str);
        clickAction.setProductType("subs");
        querystuff.setProductList(Lists.buildList(clickAction.build()));
        QueryProductDetailsParams queryParams = querystuff.build();
        BillingClient billingClient2 = billingClient;
        if (billingClient2 != null) {
            billingClient2.queryProductDetailsAsync(queryParams, new ListenerRegistration(25, suspendFunction, str));
        } else {
            ObjectUtils.requireInitialized("billingClient");
            throw null;
        }
    }

    /**
     * True only when a client exists and the store reports the named feature (a
     * BillingClient.FeatureType value such as "subscriptions") with response code 0. A client that
     * is not connected reports SERVICE_DISCONNECTED, so this is false then.
     */
    public static boolean isFeatureSupported(String str) {
        BillingClient billingClient2 = billingClient;
        if (billingClient2 != null) {
            BillingResult result = billingClient2.isFeatureSupported(str);
            if (result.getResponseCode() == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Queries every subscription purchase of the account and lets PurchaseHistoryCallback work out
     * the status for product str and report it to mapper2.
     */
    public static void queryPurchases(String str, final Mapper mapper2) {
        boolean canQuery;
        // Example: with billingReady false, && stops before isFeatureSupported, so mapper2 gets
        // UNKNOWN synchronously and billingClient is never touched.
        if (billingReady && isFeatureSupported("subscriptions")) {
            canQuery = true;
        } else {
            canQuery = false;
        }

        if (!canQuery) {
            mapper2.map(SubscriptionStatus.UNKNOWN);
        } else {
            BillingClient billingClient2 = billingClient;
            if (billingClient2 != null) {
                PurchaseHistoryCallback purchaseHistoryCallback = new PurchaseHistoryCallback(mapper2, str, 2);
                // The store answers on the main thread; when the query cannot run, the callback
                // still gets an error result (and so UNKNOWN).
                billingClient2.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                        purchaseHistoryCallback);
                return;
            } else {
                ObjectUtils.requireInitialized("billingClient");
                throw null;
            }
        }
    }

    /**
     * Consumes the purchase by its token, and the result goes to an AcknowledgeCallbackAdapter
     * built around log. A null token goes to CollectionFactory.throwIllegalArgumentMessage, and
     * the return after it runs only if that helper returns.
     */
    public static void consumePurchase(Purchase purchase, DebugLog log) {
        String purchaseToken = purchase.getPurchaseToken();
        if (purchaseToken == null) {
            CollectionFactory.throwIllegalArgumentMessage("Purchase token must be set");
            return;
        }
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();

        BillingClient billingClient2 = billingClient;
        if (billingClient2 != null) {
            AcknowledgeCallbackAdapter ackAdap = new AcknowledgeCallbackAdapter(log, 1);
            ConsumeParams consumeParams2 = consumeParams;
            billingClient2.consumeAsync(consumeParams2, ackAdap);
        } else {
            ObjectUtils.requireInitialized("billingClient");
            throw null;
        }
    }

    /**
     * Cancels any scheduled retry first, so it cannot run after an outcome has been handled, and
     * then acts only when an activity is held.
     */
    public static void handleResultStatus(PurchaseOutcome purchaseOutcome) {
        cancelRetry();

        final String subscriptionSku;
        ActivityHolder holder = activityHolder;
        if (holder != null) {
            MainActivity activity = holder.activity;
            int appBarOffset = MainActivity.appBarOffset;
            // The switch is on the enum ordinal, so reordering the PurchaseOutcome constants
            // changes which branch each outcome takes.
            int pog = purchaseOutcome.ordinal();
            FunctionDispatcher offerAction;
            switch (pog) {
                case 0:
                    // Records an active subscription in preferences, shows a confirmation and
                    // turns ad blocking on.
                    MyPrefMgr.applySubscriptionStatus(SubscriptionStatus.ACTIVE);
                    ObjectUtils.showMessage(4, activity, activity.getString(NPFog.d(2138512715)));
                    MyPrefMgr.setAdBlock(true);
                    return;
                case 1:
                    ObjectUtils.showMessage(1, activity, activity.getString(NPFog.d(2138512685)));
                    return;
                case 2:
                    // Reconnects, and FetchOfferCallback, built with the SKU and a
                    // FunctionDispatcher, receives the connection result.
                    subscriptionSku = BillingIds.SUBSCRIPTION_SKU;
                    offerAction = new FunctionDispatcher(20);
                    lastPurchaseToken = subscriptionSku;
                    ensureConnected(activity, new FetchOfferCallback(offerAction, subscriptionSku, 1));
                    return;
                case 3:
                    ObjectUtils.showMessage(2, activity, activity.getString(NPFog.d(2138513260)));
                    return;
                case 4:
                    ObjectUtils.showMessage(1, activity, activity.getString(NPFog.d(2138513207)));
                    return;
                default:
                    // ErrorThrower.throwUnsupported handles any ordinal above 4.
                    ErrorThrower.throwUnsupported();
                    return;
            }
        }
    }

    /**
     * Clears retryPending and drops any retryRunnable still queued on mainHandler; a runnable that
     * is already running is not stopped.
     */
    public static void cancelRetry() {
        retryPending = false;
        Handler handler = mainHandler;
        Runnable runnable = retryRunnable;
        handler.removeCallbacks(runnable);
    }
}
