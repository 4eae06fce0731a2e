/*
 * Tops up a locally stored coin balance through in-app purchases and spends it on unlocks.
 * purchase reuses or builds one BillingClient, looks up the single requested product and opens the
 * purchase screen. Because the client's listener is this object, the outcome comes back through
 * onPurchasesUpdated, which credits and consumes paid purchases and then reports to the callback
 * stored by the latest purchase call. client and onResult are shared across calls, so a later
 * purchase replaces an earlier one's callback.
 */
package com.quatatia.gramspacer.invitationmaker.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.quatatia.gramspacer.invitationmaker.MyApplication
import com.quatatia.gramspacer.invitationmaker.settings.baseValue
import com.quatatia.gramspacer.invitationmaker.settings.packageNames
import com.quatatia.gramspacer.invitationmaker.settings.quantities

/**
 * The coin balance, kept in the "charge" preferences, and the coin packs bought through Google
 * Play Billing. Coins are credited only for purchases the billing client reports as paid.
 */
object GoldPackUtil : PurchasesUpdatedListener {
    /**
     * Receives the position that was passed to unlock, and only after the coins for it have been
     * taken.
     */
    interface PurchaseListener {
        fun onStickerUnlocked(position: Int)
    }

    private const val COINS = "coins"

    /**
     * Looked up through MyApplication.instance on each access, so any coin read or write before
     * the application's onCreate fails on the uninitialised lateinit.
     */
    private val preferences
        get() = MyApplication.instance.getSharedPreferences("charge", Context.MODE_PRIVATE)

    private var client: BillingClient? = null

    /** Called with a message for the user when billing fails, or with null after a purchase. */
    private var onResult: ((String?) -> Unit)? = null

    val coins: Int
        get() = preferences.getInt(COINS, 0)

    /** Spends the unlock cost and calls the listener; does nothing when the balance is short. */
    fun unlock(listener: PurchaseListener, position: Int) {
        // A balance exactly equal to baseValue is enough and leaves 0.
        if (coins < baseValue) return
        // apply updates the in-memory preferences at once, so the next coins read already sees the
        // lower balance before the disk write finishes.
        preferences.edit().putInt(COINS, coins - baseValue).apply()
        listener.onStickerUnlocked(position)
    }

    /** Starts the purchase of the pack sold under [packageName]. */
    fun purchase(activity: Activity, packageName: String, onResult: (String?) -> Unit) {
        this.onResult = onResult
        // A client that is still ready is reused. Otherwise a new one is built with this object as
        // its purchases listener and kept, because onPurchasesUpdated consumes through it.
        val client = this.client?.takeIf { it.isReady }
            ?: BillingClient.newBuilder(activity.applicationContext)
                .setListener(this)
                .enablePendingPurchases()
                .build()
                .also { this.client = it }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // A failed connection ends the flow here and hands the billing library's debug
                // message to the caller.
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    onResult(result.debugMessage)
                    return
                }
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(packageName)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
                val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
                // Only the first returned product is used. An empty result, for an unknown product
                // id for instance, reports the query's debug message instead of opening the flow.
                client.queryProductDetailsAsync(params) { detailsResult, details ->
                    val productDetails = details.firstOrNull()
                    if (productDetails == null) {
                        onResult(detailsResult.debugMessage)
                        return@queryProductDetailsAsync
                    }
                    val flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()
                        ))
                        .build()
                    // The purchase outcome is not read here; it arrives later in
                    // onPurchasesUpdated.
                    client.launchBillingFlow(activity, flowParams)
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /** Credits each paid purchase with its pack's coins and consumes it. */
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // Any non-OK code, including a cancelled purchase, goes to the callback as its debug
        // message and nothing is credited.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            onResult?.invoke(result.debugMessage)
            return
        }
        purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach { purchase ->
            val index = packageNames.indexOf(purchase.products.firstOrNull())
            if (index >= 0) {
                preferences.edit().putInt(COINS, coins + quantities[index]).apply()
            }
            // The purchase is consumed whether or not its product was found in packageNames; the
            // consume callback does nothing.
            val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            client?.consumeAsync(params) { _, _ -> }
        }
        // Called with null even when no purchase in the list had reached PURCHASED, for example
        // one that is still pending.
        onResult?.invoke(null)
    }
}
