package com.jp.adblock.obfuscated;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jp.commons.preference.MyPrefMgr;
import com.oh.bro.activity.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import np.NPFog;
import kotlin.jvm.functions.Function2;

/**
 * Process-wide billing state; every field is static, so all screens share one client, one
 * pending-callback list and one set of connection flags.
 */
public final class BillingManager {
    public static boolean connectionStarted;
    public static boolean retryPending;
    public static boolean billingReady;
    /**
     * Callbacks waiting on the current connection attempt; each is called once with a Boolean and
     * then dropped from the list.
     */
    public static final ArrayList pendingListeners = new ArrayList();
    /**
     * Main-looper handler that ensureConnected reposts to, and that cancelRetry removes
     * retryRunnable from.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static BillingClient2 billingClient;
    public static final DeferredActionRunnable retryRunnable = new DeferredActionRunnable(6);
    public static String lastPurchaseToken = "";
    public static ActivityHolder activityHolder;
    /**
     * When non-null, launchPurchaseFlow attaches this token to the request as the old purchase.
     */
    public static String oldPurchaseToken;

    /**
     * Gives the connection outcome to every waiting callback once. The list is copied and cleared
     * before the loop, so a callback that calls ensureConnected again joins a fresh list and does
     * not change the one being iterated.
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
     * True when any SKU on the purchase matches; an empty SKU list gives false.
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

    /**
     * Reports through mapper2 whether the client is usable, connecting first if needed. Off the
     * main thread the call is reposted to the main looper and returns at once, so the checks below
     * run on the main thread. State 2 is answered true right away; state 3, or no client, forces a
     * new client.
     */
    public static void ensureConnected(final AppCompatActivity activity2, final Mapper mapper2) {
        if (!ObjectUtils.isEqual(Looper.myLooper(), Looper.getMainLooper())) {
            BillingConnectTask task = new BillingConnectTask(mapper2, activity2, 1);
            mainHandler.post(task);
            return;
        }
        BillingClient2 client = billingClient;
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

        BillingClient2 connectedClient;
        if (!needsNewClient) {
            connectedClient = billingClient;
            if (connectedClient != null) {
                if (connectedClient.getConnectionState() == 2) {
                    billingReady = true;
                    mapper2.map(true);
                    return;
                }
            } else {
                ObjectUtils.requireInitialized("billingClient");
                throw null;
            }
        }

        // Queued before the in-progress check, so a caller arriving while a connection is already
        // starting is still answered when it completes.
        pendingListeners.add(mapper2);
        // A second start is skipped only while the existing client is reusable; a rebuilt client
        // always starts its own connection.
        if (connectionStarted) {
            if (!needsNewClient) return;
        }

        connectionStarted = true;
        if (needsNewClient) {
            billingClient = buildBillingClient(activity2);
        }

        // If starting throws, the flags are reset and every queued caller gets false, so none is
        // left waiting.
        try {
            connectedClient = billingClient;
            if (connectedClient != null) {
                connectedClient.startConnection(new CacheKey3(16));
            } else {
                ObjectUtils.requireInitialized("billingClient");
                throw null;
            }
        } catch (Exception e) {
            connectionStarted = false;
            billingReady = false;
            BillingManager.notifyPendingListeners(false);
        }
    }

    /**
     * Builds the client from the application context rather than the activity, with pending
     * purchases enabled and auto-reconnect on.
     */
    public static final BillingClient2 buildBillingClient(AppCompatActivity activity2) {
        Context applicationContext = activity2.getApplicationContext();
        BillingClientBuilder builder = new BillingClientBuilder(applicationContext);
        builder.purchaseListener = new MultiActionHandler(15);
        builder.pendingPurchases = new BoolHolder(true);
        builder.autoReconnect = true;
        return builder.build();
    }

    /**
     * Opens the purchase screen for one product. A non-empty offerToken replaces the offer token
     * read from the product; an empty one reaches the IllegalArgumentException path. Response 7 is
     * reported as ALREADY_SUBSCRIBED, any other non-zero code as TRY_AFTER_SOMETIME, and 0 returns
     * without reporting.
     */
    public static final void launchPurchaseFlow(AppCompatActivity activity2, ProductDetails productDetails, String offerToken) {
        ParamsBuilder builder = new ParamsBuilder(10, false);
        builder.primary = productDetails;
        if (productDetails.getOffer() != null) {
            productDetails.getOffer().getClass();
            String token = productDetails.getOffer().offerToken;
            if (token != null) {
                builder.secondary = token;
            }
        }
        if (!TextUtils.isEmpty(offerToken)) {
            builder.secondary = offerToken;
            if (((ProductDetails) builder.primary) != null) {
                ProductDetailsParams params = new ProductDetailsParams(builder);
                ParamsBuilder paramsBuilder = new ParamsBuilder(9, false);
                TextFlag textFlag = new TextFlag();
                textFlag.enabled = true;
                paramsBuilder.secondary = textFlag;
                List list = Lists.buildList(params);
                paramsBuilder.primary = new ArrayList(list);
                String str = oldPurchaseToken;
                // No external transaction id is passed here, so an empty oldPurchaseToken reaches
                // the second message, a non-empty one is attached, and null skips this block.
                if (str != null) {
                    boolean z = !TextUtils.isEmpty(str) || !TextUtils.isEmpty(null);
                    boolean zIsEmpty = TextUtils.isEmpty(null);
                    if (z && !zIsEmpty) {
                        CollectionFactory.throwIllegalArgumentMessage("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                        return;
                    }
                    if (!z && zIsEmpty) {
                        CollectionFactory.throwIllegalArgumentMessage("Old SKU purchase information(token/id) or original external transaction id must be provided.");
                        return;
                    }
                    ConsumeParams consumeParams = new ConsumeParams(2);
                    consumeParams.token = str;
                    TextFlag textFlag2 = new TextFlag();
                    textFlag2.text = consumeParams.token;
                    paramsBuilder.secondary = textFlag2;
                }
                BillingClient2 billingClient2 = billingClient;
                if (billingClient2 == null) {
                    ObjectUtils.requireInitialized("billingClient");
                    throw null;
                }
                BillingResult billingFlow = billingClient2.launchBillingFlow(activity2, paramsBuilder.build());
                billingFlow.getClass();
                int responseCode = billingFlow.responseCode;
                if (responseCode != 0) {
                    if (responseCode != 7) {
                        BillingManager.handleResultStatus(PurchaseOutcome.TRY_AFTER_SOMETIME);
                        return;
                    }
                    BillingManager.handleResultStatus(PurchaseOutcome.ALREADY_SUBSCRIBED);
                }
                return;
            }
            ErrorThrower.throwNullPointer("ProductDetails is required for constructing ProductDetailsParams.");
            return;
        }
        CollectionFactory.throwIllegalArgumentMessage("offerToken can not be empty");
    }

    /**
     * Queries details of one product of type "subs" by id; the callback is given both
     * suspendFunction and the id. Throws if no client exists yet.
     */
    public static void querySubscriptionDetails(String str, Function2 suspendFunction) {
        QueryParamsBuilder querystuff = new QueryParamsBuilder();
        ClickAction clickAction = new ClickAction(20, false);
        clickAction.productId = str;
        clickAction.productType = "subs";
        querystuff.setProductList(Lists.buildList(clickAction.build()));
        QueryParamsBuilder queryParams = querystuff.build();
        BillingClient2 billingClient2 = billingClient;
        if (billingClient2 != null) {
            billingClient2.queryProductDetailsAsync(queryParams, new TaskDispatcher(25, suspendFunction, str));
        } else {
            ObjectUtils.requireInitialized("billingClient");
            throw null;
        }
    }

    /**
     * True only when a client exists, reports the capability, and the named feature's result has
     * response code 0. Each known name checks its own support flag and logs its result; an unknown
     * name logs a warning and yields the unsupported-feature result. Without the capability the
     * not-capable result is used for every name.
     */
    public static boolean isFeatureSupported(String str) {
        BillingClient2 billingClient2 = billingClient;
        if (billingClient2 != null) {
            boolean capable;
            BillingResult result;
            capable = billingClient2.hasCapability(DownloadUtils.shortTimeoutMs);
            if (!capable) {
                result = ResponseCodes.notCapableResult;
                if (result.responseCode != 0) {
                    billingClient2.logFailure(2, 5, result);
                } else {
                    try {
                        int eventCode = BillingLogEvents.eventCode;
                        billingClient2.logEventData(BillingLogEvents.create(5, EventSource.BROADCAST_ACTION_UNSPECIFIED));
                    } catch (Throwable r1) {
                        BillingLogger.logError("BillingClient", "Unable to log.", r1);
                    }
                }
            } else {
                result = ResponseCodes.okResult;
                switch (str) {
                    case "subscriptionsUpdate":
                        if (billingClient2.subscriptionsUpdateSupported) {
                            result = ResponseCodes.supportedResult;
                        } else {
                            result = ResponseCodes.subscriptionsUpdateResult;
                        }
                        billingClient2.logResult(10, 3, result);
                        break;
                    case "aaa":
                        if (billingClient2.aaaSupported) {
                            result = ResponseCodes.supportedResult;
                        } else {
                            result = ResponseCodes.aaaResult;
                        }
                        billingClient2.logResult(31, 6, result);
                        break;
                    case "bbb":
                        if (billingClient2.bbbSupported) {
                            result = ResponseCodes.supportedResult;
                        } else {
                            result = ResponseCodes.bbbResult;
                        }
                        billingClient2.logResult(30, 5, result);
                        break;
                    case "ccc":
                        if (billingClient2.cccSupported) {
                            result = ResponseCodes.supportedResult;
                        } else {
                            result = ResponseCodes.cccResult;
                        }
                        billingClient2.logResult(19, 8, result);
                        break;
                    case "ddd":
                        if (billingClient2.dddSupported) {
                            result = ResponseCodes.supportedResult;
                        } else {
                            result = ResponseCodes.dddResult;
                        }
                        billingClient2.logResult(21, 7, result);
                        break;
                    case "eee":
                        if (billingClient2.cccSupported) {
                            result = ResponseCodes.supportedResult;
                        } else {
                            result = ResponseCodes.cccResult;
                        }
                        billingClient2.logResult(61, 9, result);
                        break;
                    case "fff":
                        if (billingClient2.fffSupported) {
                            result = ResponseCodes.supportedResult;
                        } else {
                            result = ResponseCodes.fffResult;
                        }
                        billingClient2.logResult(20, 10, result);
                        break;
                    case "ggg":
                        if (billingClient2.gggSupported) {
                            result = ResponseCodes.supportedResult;
                        } else {
                            result = ResponseCodes.gggResult;
                        }
                        billingClient2.logResult(32, 11, result);
                        break;
                    case "hhh":
                        if (billingClient2.gggSupported) {
                            result = ResponseCodes.supportedResult;
                        } else {
                            result = ResponseCodes.hhhResult;
                        }
                        billingClient2.logResult(33, 12, result);
                        break;
                    case "iii":
                        if (billingClient2.iiiSupported) {
                            result = ResponseCodes.supportedResult;
                        } else {
                            result = ResponseCodes.iiiResult;
                        }
                        billingClient2.logResult(60, 13, result);
                        break;
                    case "jjj":
                        if (billingClient2.jjjSupported) {
                            result = ResponseCodes.supportedResult;
                        } else {
                            result = ResponseCodes.jjjResult;
                        }
                        billingClient2.logResult(66, 14, result);
                        break;
                    case "kkk":
                        if (billingClient2.kkkSupported) {
                            result = ResponseCodes.supportedResult;
                        } else {
                            result = ResponseCodes.kkkResult;
                        }
                        billingClient2.logResult(83, 18, result);
                        break;
                    case "lll":
                        if (billingClient2.lllSupported) {
                            result = ResponseCodes.supportedResult;
                        } else {
                            result = ResponseCodes.lllResult;
                        }
                        billingClient2.logResult(104, 19, result);
                        break;
                    case "mmm":
                        if (billingClient2.kkkSupported) {
                            result = ResponseCodes.supportedResult;
                        } else {
                            result = ResponseCodes.mmmResult;
                        }
                        billingClient2.logResult(119, 20, result);
                        break;
                    case "nnn":
                        if (billingClient2.nnnSupported) {
                            result = ResponseCodes.supportedResult;
                        } else {
                            result = ResponseCodes.nnnResult;
                        }
                        billingClient2.logResult(138, 21, result);
                        break;
                    case "ooo":
                        if (billingClient2.oooSupported) {
                            result = ResponseCodes.supportedResult;
                        } else {
                            result = ResponseCodes.oooResult;
                        }
                        billingClient2.logResult(143, 22, result);
                        break;
                    case "priceChangeConfirmation":
                        if (billingClient2.priceChangeConfirmationSupported) {
                            result = ResponseCodes.supportedResult;
                        } else {
                            result = ResponseCodes.priceChangeConfirmationResult;
                        }
                        billingClient2.logResult(35, 4, result);
                        break;
                    case "subscriptions":
                        if (billingClient2.subscriptionsSupported) {
                            result = ResponseCodes.supportedResult;
                        } else {
                            result = ResponseCodes.subscriptionsResult;
                        }
                        billingClient2.logResult(9, 2, result);
                        break;
                    default:
                        BillingLogger.logWarning("BillingClient", "Unsupported feature: ".concat(str));
                        result = ResponseCodes.unsupportedFeatureResult;
                        billingClient2.logResult(34, 1, result);
                        break;
                }
            }

            if (result.responseCode == 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Reports subscription purchases for product id str through mapper2. Without a ready
     * connection that supports "subscriptions", mapper2 gets SubscriptionStatus.UNKNOWN at once
     * and no query runs.
     */
    public static void queryPurchases(String str, final Mapper mapper2) {
        boolean canQuery;
        if (billingReady && isFeatureSupported("subscriptions")) {
            canQuery = true;
        } else {
            canQuery = false;
        }

        if (!canQuery) {
            mapper2.map(SubscriptionStatus.UNKNOWN);
        } else {
            BillingClient2 billingClient2 = billingClient;
            if (billingClient2 != null) {
                final BillingClient2 bcx = billingClient2;
                PurchaseHistoryCallback purchaseHistoryCallback = new PurchaseHistoryCallback(mapper2, str, 2);
                ConnectionRequest request = new ConnectionRequest(billingClient2, purchaseHistoryCallback, "subs");
                QueryRunnable queryRunnable = new QueryRunnable(16, billingClient2, purchaseHistoryCallback);
                // Runs asynchronously with a 30000 ms timeout. A null return means nothing was
                // scheduled; the callback then receives an error result and the
                // service-disconnected code, so the caller still gets an answer.
                if (BillingClient2.executeAsync(request, 30000L, queryRunnable, billingClient2.getExecutor(), billingClient2.getHandler()) == null) {
                    BillingResult result = bcx.createErrorResult();
                    bcx.logFailure(25, 9, result);
                    ErrorType errorType = BillingConstants.errorType;
                    purchaseHistoryCallback.onResult(result, BillingResponseCodes.serviceDisconnected);
                    return;
                }
                return;
            } else {
                ObjectUtils.requireInitialized("billingClient");
                throw null;
            }
        }
    }

    /**
     * Consumes the purchase by token; a null token reaches the argument-exception path before the
     * client is touched.
     */
    public static void consumePurchase(Purchase purchase, DebugLog log) {
        String purchaseToken = purchase.getPurchaseToken();
        if (purchaseToken == null) {
            CollectionFactory.throwIllegalArgumentMessage("Purchase token must be set");
            return;
        }
        ConsumeParams consumeParams = new ConsumeParams(1);
        consumeParams.token = purchaseToken;

        BillingClient2 billingClient2 = billingClient;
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
     * Acts on a purchase outcome for the activity in activityHolder; with no holder nothing is
     * shown, but a pending retry is still cancelled first. The cases follow PurchaseOutcome
     * ordinals, so reordering that enum changes which branch runs.
     */
    public static void handleResultStatus(PurchaseOutcome purchaseOutcome) {
        cancelRetry();

        final String subscriptionSku;
        ActivityHolder holder = activityHolder;
        if (holder != null) {
            MainActivity activity = holder.activity;
            int appBarOffset = MainActivity.appBarOffset;
            int pog = purchaseOutcome.ordinal();
            FunctionDispatcher offerAction;
            switch (pog) {
                // Ordinal 0 stores the subscription as ACTIVE and turns ad blocking on.
                case 0:
                    MyPrefMgr.applySubscriptionStatus(SubscriptionStatus.ACTIVE);
                    ObjectUtils.showMessage(4, activity, activity.getString(NPFog.d(2138512715)));
                    MyPrefMgr.setAdBlock(true);
                    return;
                case 1:
                    ObjectUtils.showMessage(1, activity, activity.getString(NPFog.d(2138512685)));
                    return;
                // Stores the subscription SKU in lastPurchaseToken, then reconnects and passes the
                // SKU to the callback that runs with the connection result.
                case 2:
                    subscriptionSku = SkuConstants.subscriptionSku;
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
                    ErrorThrower.throwUnsupported();
                    return;
            }
        }
    }

    /**
     * Clears the flag and drops any posted retry, so it cannot run after an outcome has been
     * handled.
     */
    public static void cancelRetry() {
        retryPending = false;
        Handler handler = mainHandler;
        Runnable runnable = retryRunnable;
        handler.removeCallbacks(runnable);
    }
}
