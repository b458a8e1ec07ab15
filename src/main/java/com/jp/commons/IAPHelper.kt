package com.jp.commons

import android.os.Looper
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.jp.adblock.obfuscated.ConsumableListener
import com.jp.adblock.obfuscated.ConsumeResult
import com.jp.adblock.obfuscated.IapListener
import com.jp.adblock.obfuscated.IapResult
import com.jp.adblock.obfuscated.OfferPricing
import com.jp.adblock.obfuscated.OwnershipState
import com.jp.adblock.obfuscated.Products
import com.jp.adblock.obfuscated.PurchaseEvents

import java.util.ArrayList
import java.util.Objects

/**
 * One‑stop helper that hides Google Play Billing complexity.
 */
object IAPHelper {

    private var iapListener: IapListener? = null   // set in setup()

    // One‑time (in‑app) purchase flow state
    private var isOneTimePurchaseInProgress = false

    private var consumableListener: ConsumableListener? = null

    // IDs of the IAP products (auto‑restore logic uses this)
    private var nonConsumableProdID = ""
    private var consumableProdID = ""

    // Where verifyOwnership reports what it found (the main screen sets MyPrefMgr's setter)
    private var ownershipSink: ((OwnershipState) -> Unit)? = null

    // Shared Billing client instance
    lateinit var billingClient: BillingClient

    // Connection state tracking
    @JvmField var isBillingReady = false     // true once the billing client is connected
    @JvmField var isConnecting   = false     // true while startConnection() is in flight

    // Queue of callbacks waiting for connection (true = ready, false = failed)
    @JvmField val pendingReadyCallbacks = mutableListOf<(Boolean) -> Unit>()
    private val mainHandler   = android.os.Handler(android.os.Looper.getMainLooper())

    /**
     * Generic post‑purchase consumption handler
     */
    private fun onConsumeResult(qty: Int, result: BillingResult, purchaseToken: String) {
        if (result.responseCode == 0) {
            consumableListener?.onResult(ConsumeResult.PURCHASE_SUCCESS, qty)
        } else {
            consumableListener?.onResult(ConsumeResult.PURCHASE_FAILED, 0)
        }
    }

    // ──────────────────────────────────────────────────────────────
    // Purchase acknowledgement helper
    // ──────────────────────────────────────────────────────────────
    private fun acknowledge(purchase: Purchase, callback: ((Boolean) -> Unit)? = null) {          // callback == null → simple ack
        val token = purchase.purchaseToken
        if (token != null) {
            val ack = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
            billingClient.acknowledgePurchase(ack) { result -> acknowledgeResult(callback, result) }
            return
        }
        throw IllegalArgumentException("Purchase token must be set")
    }

    private fun acknowledgeResult(callback: ((Boolean) -> Unit)?, result: BillingResult) {
        val ok = result.responseCode == 0
        callback?.invoke(ok)
    }

    /**
     * Called once the billing client is ready:
     *  • reports UNKNOWN ownership if the connection failed
     *  • otherwise restores the non‑consumable if requested
     */
    private fun onSetupResult(callback: ((OwnershipState) -> Unit)?, autoRestore: Boolean, productId: String, ok: Boolean) {
        if (!ok) { callback?.invoke(OwnershipState.UNKNOWN); return }
        // When autoRestore is false, a successful connection never invokes the callback.
        if (autoRestore) restoreNonConsumablePurchase(productId, callback)
    }

    /**
     * Builds ProductDetailsParams for a ProductDetails. A one-time product of this billing
     * version has a single offer, which needs no offer token.
     */
    fun buildProductDetailsParams(details: ProductDetails): BillingFlowParams.ProductDetailsParams {
        val paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
        paramsBuilder.setProductDetails(details)
        return paramsBuilder.build()
    }

    /**
     * Launches the purchase flow for a *consumable* product.
     */
    @JvmStatic
    fun buyConsumable(activity: AppCompatActivity, prodID: String, listener: ConsumableListener) {
        // These are single shared slots. A second buyConsumable call replaces the ID and listener
        // used by any earlier flow.
        consumableProdID      = prodID
        consumableListener    = listener

        withBillingClient(activity) { ready -> onBuyConsumableReady(listener, activity, prodID, ready) }
    }

    private fun onBuyConsumableReady(listener: ConsumableListener, activity: AppCompatActivity, productId: String, ready: Boolean) {
        if (!ready) {
            listener.onResult(ConsumeResult.TRY_AFTER_SOMETIME, 0)
            return
        }
        // This callback only covers launch outcomes. Purchase success or failure reaches the
        // listener through onPurchasesUpdated.
        launchOneTimeFlow(activity, productId) { consumeResult -> onConsumableResult(listener, consumeResult) }
    }

    private fun onConsumableResult(listener: ConsumableListener, consumeResult: ConsumeResult) {
        listener.onResult(consumeResult, 0)
    }

    /**
     * One‑time (consumable / non‑consumable) PurchasesUpdated handler
     */
    @JvmStatic
    fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        val purchases = list ?: emptyList()
        val oneTime = purchases.filter {
            hasProduct(it, consumableProdID) || hasProduct(it, nonConsumableProdID)
        }
        // Updates that match neither tracked ID are ignored, unless a one-time flow started here
        // is still waiting for its result.
        if (oneTime.isEmpty() && !isOneTimePurchaseInProgress) return

        isOneTimePurchaseInProgress = false
        when (result.responseCode) {
            0 -> {
                // A success code with no matching purchase is reported as a failure to both
                // listeners.
                if (oneTime.isEmpty()) {
                    consumableListener?.onResult(ConsumeResult.PURCHASE_FAILED, 0)
                    iapListener?.onResult(IapResult.NEW_PURCHASE_FAILED)
                    return
                }
                oneTime.forEach { purchase ->
                    if (hasProduct(purchase, consumableProdID)) handleConsumablePurchase(purchase)
                    else                             handleNonConsumablePurchase(purchase)
                }
            }
            // User cancelled: nothing to report
            1 -> {}
            7 -> {
                iapListener?.onResult(IapResult.ALREADY_PURCHASED)
                consumableListener?.onResult(ConsumeResult.ALREADY_OWNED, 0)
            }
            else -> {
                consumableListener?.onResult(ConsumeResult.TRY_AFTER_SOMETIME, 0)
                iapListener?.onResult(IapResult.TRY_AFTER_SOMETIME)
            }
        }
    }

    /**
     * Turns the ProductDetails query result into pricing for the requested product.
     */
    private fun onOfferPricingResult(callback: (OfferPricing?) -> Unit, productId: String, result: BillingResult, queryResult: List<ProductDetails>?) {
        if (result.responseCode != 0) {
            callback(null); return
        }
        val match = (queryResult ?: emptyList()).firstOrNull { details -> details.productId == productId }
        val offer: ProductDetails.OneTimePurchaseOfferDetails? = match?.let { details -> selectBestOneTimeOffer(details) }
        // Pricing is null when the product is not in the result or has no one-time offer.
        val bestOffer: ProductDetails.OneTimePurchaseOfferDetails = offer ?: run { callback(null); return }

        // Offers of this billing version report no price before a discount, nor a discount.
        callback(
            OfferPricing(
                Objects.requireNonNull(bestOffer.formattedPrice),
                null,
                null
            )
        )
    }

    /**
     * Queries ProductDetails for pricing.
     */
    private fun onOfferPricingReady(callback: (OfferPricing?) -> Unit, sku: String, ok: Boolean) {
        if (!ok) { callback(null); return }
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType("inapp").build())
        val queryBuilder = QueryProductDetailsParams.newBuilder()
        queryBuilder.setProductList(productList)
        val qry = queryBuilder.build()
        billingClient.queryProductDetailsAsync(qry) { result, queryResult -> onOfferPricingResult(callback, sku, result, queryResult) }
    }

    /**
     * Fetches pricing of the best one‑time offer for [sku].
     */
    @JvmStatic
    fun fetchOfferPricing(activity: AppCompatActivity, sku: String, callback: (OfferPricing?) -> Unit) =
        withBillingClient(activity) { ready -> onOfferPricingReady(callback, sku, ready) }

    fun flushPendingReadyCallbacks(ready: Boolean) {
        // The list is copied and cleared before callbacks run. A callback that calls
        // withBillingClient again adds to the fresh queue and does not change the list being
        // iterated.
        val cbs = pendingReadyCallbacks.toList()
        pendingReadyCallbacks.clear()
        cbs.forEach { it(ready) }
    }

    @JvmStatic
    fun launchPurchaseFlow(activity: AppCompatActivity, productId: String) {
        nonConsumableProdID = productId
        withBillingClient(activity) { ready -> onPurchaseFlowReady(activity, productId, ready) }
    }

    @JvmStatic
    fun onPurchaseFlowReady(activity: AppCompatActivity, productId: String, ready: Boolean) {
        if (!ready) {
            iapListener?.onResult(IapResult.TRY_AFTER_SOMETIME)
            return
        }
        launchOneTimeFlow(activity, productId) { consumeResult -> onPurchaseFlowResult(consumeResult) }
    }

    @JvmStatic
    fun onPurchaseFlowResult(consumeResult: ConsumeResult) {
        iapListener?.onResult(
            when (consumeResult) {
                // Only ALREADY_OWNED is distinguished. Every other launch failure becomes
                // TRY_AFTER_SOMETIME.
                ConsumeResult.ALREADY_OWNED -> IapResult.ALREADY_PURCHASED
                else -> IapResult.TRY_AFTER_SOMETIME
            }
        )
    }

    /**
     * Clears listeners + any queued callbacks.
     */
    @JvmStatic
    fun cleanup() {
        // The client and its connection are kept, and isBillingReady is unchanged. Clearing
        // isConnecting lets the next withBillingClient call start a connection again.
        iapListener       = null
        consumableListener = null
        pendingReadyCallbacks.clear()
        isConnecting = false
    }

    /**
     * Cleanup when the activity goes away; the ownership sink stays for the next activity.
     */
    @JvmStatic
    fun cleanup(activity: AppCompatActivity) = cleanup()

    @JvmStatic
    fun setOwnershipSink(sink: (OwnershipState) -> Unit) {
        ownershipSink = sink
    }

    /**
     * Asks the store whether the full version is owned and reports it to the ownership sink.
     * Without a store connection the answer is UNKNOWN, which leaves the stored state as it is.
     */
    @JvmStatic
    fun verifyOwnership(activity: AppCompatActivity) {
        nonConsumableProdID = Products.UNLOCK
        withBillingClient(activity) { ready -> onSetupResult(::reportOwnership, true, Products.UNLOCK, ready) }
    }

    private fun reportOwnership(state: OwnershipState) {
        ownershipSink?.invoke(state)
        PurchaseEvents.publish()
    }

    // New‑client factory
    fun newBillingClient(activity: AppCompatActivity): BillingClient {
        // The application context keeps the long-lived client from holding a reference to the
        // activity.
        // Pending purchases are enabled for one-time products only. (Billing 7.1.1 has no automatic
        // service reconnection; withBillingClient reconnects when needed.)
        val builder = BillingClient.newBuilder(activity.applicationContext)
        builder.setListener(createPurchasesUpdatedListener())
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        return builder.build()
    }

    /**
     * Builds a PurchasesUpdated handler that routes purchases for
     * *either* consumable or non‑consumable SKUs.
     */
    private fun createPurchasesUpdatedListener() = PurchasesUpdatedListener { result, list ->
        onPurchasesUpdated(result, list)
    }

    /**
     * Handles purchase state + consumption / pending
     */
    private fun handleConsumablePurchase(purchase: Purchase) {
        when (purchase.purchaseState) {
            1 -> {
                // The quantity comes from the purchase JSON and defaults to 1 when absent. It is
                // passed to onConsumeResult and reported only if consumption succeeds.
                val qty = purchase.quantity
                val token = purchase.purchaseToken
                if (token != null) {
                    val params = ConsumeParams.newBuilder().setPurchaseToken(token).build()
                    billingClient.consumeAsync(params) { result, purchaseToken -> onConsumeResult(qty, result, purchaseToken) }
                    return
                }
                throw IllegalArgumentException("Purchase token must be set")
            }
            // A pending purchase is not consumed. Only PENDING is reported, and a later update
            // with state 1 consumes it.
            2 -> {
                consumableListener?.onResult(ConsumeResult.PENDING, 0)
            }
        }
    }

    /**
     * Handles purchase state for non‑consumables (acknowledge etc.).
     */
    private fun handleNonConsumablePurchase(purchase: Purchase) {
        when (purchase.purchaseState) {
            1 -> {
                // A missing "acknowledged" field is treated as already acknowledged, so no
                // acknowledge call is made.
                if (!purchase.isAcknowledged) {
                    acknowledge(purchase) { success -> onNonConsumableResult(success) }
                }else{
                    iapListener?.onResult(IapResult.NEW_PURCHASE_SUCCESS)
                }
            }
            2 -> {
                iapListener?.onResult(IapResult.PENDING)
            }
        }
    }

    /**
     * Final step after acknowledge for non‑consumables.
     */
    @JvmStatic
    fun onNonConsumableResult(success: Boolean) {
        iapListener?.onResult(if (success) IapResult.NEW_PURCHASE_SUCCESS else IapResult.NEW_PURCHASE_FAILED)
    }

    /**
     * True if a Purchase object contains the requested product ID.
     */
    private fun hasProduct(purchase: Purchase, id: String): Boolean =
        id.isNotEmpty() && purchase.products.any { it == id }

    // ───────────────────────────────────────────────────────────────
    // Restore logic for previously bought products
    // ───────────────────────────────────────────────────────────────
    private fun onRestoreResult(callback: ((OwnershipState) -> Unit)?, productId: String, result: BillingResult, list: List<Purchase>) {
        if (result.responseCode != 0) {
            callback?.invoke(OwnershipState.UNKNOWN)
            return
        }
        val match = list.firstOrNull { hasProduct(it, productId) }
        // The ownership callback fires before the per-purchase work below. It reflects only the
        // first matching purchase.
        callback?.invoke(
            when {
                match == null -> OwnershipState.NOT_OWNED
                match.purchaseState == 1 -> OwnershipState.OWNED
                else -> OwnershipState.UNKNOWN
            }
        )
        list.forEach { purchase ->
            when {
                // The consumable branch comes first, so any consumable purchase left unconsumed is
                // consumed during a restore as well.
                purchase.purchaseState == 1
                        && consumableProdID.isNotEmpty()
                        && hasProduct(purchase, consumableProdID) -> handleConsumablePurchase(purchase)

                purchase.purchaseState == 1
                        && hasProduct(purchase, productId) -> {
                    // This acknowledge has no callback. ALREADY_PURCHASED is reported whether or
                    // not it succeeds.
                    if (!purchase.isAcknowledged) {
                        acknowledge(purchase)
                    }
                    iapListener?.onResult(IapResult.ALREADY_PURCHASED)
                }

                purchase.purchaseState == 2
                        && hasProduct(purchase, productId) -> iapListener?.onResult(IapResult.PENDING)

                else -> {}
            }
        }
    }

    // ──────────────────────────────────────────────────────────────────
    // Public API
    // ──────────────────────────────────────────────────────────────────

    /**
     * Initializes the Billing client and wires up listeners.
     */
    @JvmStatic
    fun setup(
        activity: AppCompatActivity,
        productId: String,
        listener: IapListener,
        autoRestore: Boolean = true,
        callback: ((OwnershipState) -> Unit)? = null
    ) {
        iapListener         = listener
        nonConsumableProdID = productId

        withBillingClient(activity) { ready -> onSetupResult(callback, autoRestore, productId, ready) }
    }

    /**
     * Queries the given in‑app product and launches its purchase flow.
     */
    private fun launchOneTimeFlow(activity: AppCompatActivity, productId: String, callback: (ConsumeResult) -> Unit) {
        // The flag is set before the async query, so the purchase update for this flow is not
        // filtered out.
        isOneTimePurchaseInProgress = true
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType("inapp")
                .build())
        val queryBuilder = QueryProductDetailsParams.newBuilder()
        queryBuilder.setProductList(productList)
        val qry = queryBuilder.build()
        billingClient.queryProductDetailsAsync(qry) { result, queryResult ->
            onLaunchDetailsResult(callback, productId, activity, result, queryResult)
        }
    }

    /**
     * Starts the billing flow for the queried product, on the main thread.
     */
    private fun onLaunchDetailsResult(
        callback: (ConsumeResult) -> Unit,
        productId: String,
        activity: AppCompatActivity,
        result: BillingResult,
        queryResult: List<ProductDetails>?
    ) {
        val details: ProductDetails? = if (result.responseCode == 0) {
            (queryResult ?: emptyList()).firstOrNull { it.productId == productId }
        } else null
        // A failed query, or a result without this product ID, ends the flow before anything is
        // launched.
        if (details == null) {
            callback(ConsumeResult.TRY_AFTER_SOMETIME)
            return
        }

        fun launchFlow() {
            // If the activity is finishing or destroyed, the flow is skipped and the callback is
            // never invoked.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val flowBuilder = BillingFlowParams.newBuilder()
                val paramsList = listOf(buildProductDetailsParams(details))
                flowBuilder.setProductDetailsParamsList(ArrayList(paramsList))
                val launchResult = billingClient.launchBillingFlow(activity, flowBuilder.build())
                val code = launchResult.responseCode
                // Response code 0 invokes no callback here. The outcome arrives later through
                // onPurchasesUpdated.
                if (code != 0 && code != 7) {
                    callback(ConsumeResult.TRY_AFTER_SOMETIME)
                    return
                }
                if (code == 7) {
                    callback(ConsumeResult.ALREADY_OWNED)
                    return
                }
            }
        }

        // launchBillingFlow is always called on the main thread, either directly or by posting to
        // it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            launchFlow()
        } else {
            mainHandler.post { launchFlow() }
        }
    }

    private fun onMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
            return
        }
        mainHandler.post { block() }
    }

    private fun restoreNonConsumablePurchase(productId: String, callback: ((OwnershipState) -> Unit)? = null) {
        // This relies on the flag from the last connection result, not the live client state.
        if (!isBillingReady) {
            callback?.invoke(OwnershipState.UNKNOWN)
            return
        }
        val listener = PurchasesResponseListener { result, purchases ->
            onRestoreResult(callback, productId, result, purchases)
        }
        // When the query cannot be started, the listener is still called with a connection error
        // and an empty list, so the callback always gets an answer.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), listener)
    }

    /**
     * Debounces multiple billing setup calls.
     */
    private fun withBillingClient(activity: AppCompatActivity, callback: (Boolean) -> Unit) {
        // Every state field below is read and written only on the main thread, so calls from other
        // threads are re-posted here rather than run directly.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { withBillingClient(activity, callback) }
        } else {
            // 3 = closed, 2 = connected
            val needsBuild = !::billingClient.isInitialized ||
                    billingClient.connectionState == 3
            // An existing client that is already connected skips the queue and answers at once.
            // Closed clients (state 3) fall through and get rebuilt.
            if (!needsBuild && billingClient.connectionState == 2) {
                isBillingReady = true
                callback(true)
                return
            }

            // The callback is queued before the in-flight check, so callers that arrive during one
            // connection attempt are all answered by the same flush.
            pendingReadyCallbacks.add(callback)

            // If a connection is already in flight on a client that is still usable, this call
            // just waits in the queue.
            if (isConnecting && !needsBuild) return
            isConnecting = true

            if (needsBuild) billingClient = newBillingClient(activity)

            // If startConnection throws, every queued caller is told false, so none of them waits
            // forever.
            try {
                billingClient.startConnection(BillingConnectTaskHolder())
            } catch (e: Exception) {
                isConnecting   = false
                isBillingReady = false
                flushPendingReadyCallbacks(false)
            }
        }
    }

    /**
     * Adapter that completes or cancels pending callbacks.
     */
    private class BillingConnectTaskHolder : BillingClientStateListener {
        override fun onBillingSetupFinished(result: BillingResult) {
            val ok = result.responseCode == 0
            IAPHelper.isBillingReady = ok
            IAPHelper.isConnecting   = false
            IAPHelper.flushPendingReadyCallbacks(ok)
        }
        /**
         * A disconnect fails every queued caller. Later calls see the client state again and
         * either reconnect or rebuild it.
         */
        override fun onBillingServiceDisconnected() {
            IAPHelper.isConnecting   = false
            IAPHelper.isBillingReady = false
            IAPHelper.flushPendingReadyCallbacks(false)
        }
    }

    /**
     * The one-time offer of the product; a product of this billing version has at most one.
     */
    private fun selectBestOneTimeOffer(details: ProductDetails): ProductDetails.OneTimePurchaseOfferDetails? {
        return details.oneTimePurchaseOfferDetails
    }
}
