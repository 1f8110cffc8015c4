/*
 * Connects a lifecycle owner to the Play Billing client for one-time in-app products, and exposes
 * pending purchases and the latest purchase response code as state flows. onStart builds a fresh
 * client and connects it, with this object as both purchase and connection listener, and
 * onBillingSetupFinished then queries purchases. getSkuDetailsForTokenItemAndLaunchBillingFlow
 * queries one product and hands the result to BillingFlowLauncher. The purchases that result come
 * back through onPurchasesUpdated, which fills the purchase flow only between onCreate and
 * onDestroy.
 */
package com.telvazo.common.tokentopup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.support.LogHub
import app.support.SwitchDelegate
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class TokenBillingClientLifecycle(
    private val context: Context,
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Set to true in onCreate and false in onDestroy; while it is false, onPurchasesUpdated
     * changes only the response code.
     */
    private var isActive = false

    internal val mutablePurchases = MutableStateFlow(emptyList<Purchase>())
    val purchases = mutablePurchases.asStateFlow()

    /**
     * Built in onStart; [BillingFlowLauncher] launches the purchase flow on it.
     */
    lateinit var billingClient: BillingClient

    /**
     * Holds the response code of the most recent onPurchasesUpdated call, and starts at -1000
     * until the first update arrives.
     */
    private val mutableResponseCode = MutableStateFlow(-1000)
    val responseCode = mutableResponseCode.asStateFlow()

    override fun onCreate(owner: LifecycleOwner) {
        isActive = true
        // The client is built in onStart, which runs after onCreate; before that there is none to
        // query.
        if (::billingClient.isInitialized) {
            refreshInAppPurchases()
        }
    }

    override fun onBillingSetupFinished(
        billingResult: BillingResult
    ) {
        // Zero is BillingResponseCode.OK; only then are purchases queried, and other codes are
        // just logged.
        if (billingResult.responseCode == 0) {
            LogHub.info("Billing result OK")
            queryInAppPurchases()
        } else {
            LogHub.info("Billing result ${billingResult.responseCode}")
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // billingClient is a lateinit property that onStart sets, and onStart runs before onPause
        // in a lifecycle. Only a client that is ready is disconnected.
        if (billingClient.isReady) {
            billingClient.endConnection()
        }
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?,
    ) {
        LogHub.debug("raw purchases $isActive | $context")
        // The code is recorded before the isActive check, so observers see it even after
        // onDestroy.
        mutableResponseCode.value = billingResult.responseCode
        if (!isActive) {
            return
        }
        LogHub.debug("raw purchases ${hashCode()}\n$purchases")
        if (billingResult.responseCode == 0) {
            // A null list, or a response code other than zero, leaves the previous purchases in
            // place.
            if (purchases != null) {
                // Only purchases that are not acknowledged yet are kept.
                this.mutablePurchases.value = purchases.filter { purchase ->
                    // isAcknowledged defaults to true, so a purchase whose data lacks the
                    // acknowledged key is dropped.
                    !purchase.isAcknowledged
                }
            }
        }
        // Runs for every update that passes the isActive check, whatever its response code.
        queryInAppPurchases()
    }

    fun getSkuDetailsForTokenItemAndLaunchBillingFlow(
        activity: AppCompatActivity,
        skuCode: String,
        goplayUserGuid: String?,
        goplayOrderNumber: String,
        toDoIfUnableToLaunch: ((String) -> Unit)?,
    ) {
        if (billingClient.isReady && skuCode.isNotEmpty()) {
            LogHub.info("billing client is ready, SKULIST : $skuCode")
            val productJsonStr = skuCode
            val skuDetailsList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productJsonStr)
                    .setProductType("inapp")
                    .build()
            )
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(skuDetailsList)
                .build()
            // The launcher gets this lifecycle object and the callback, and it is the listener
            // that receives the queried product details.
            val billingFlowLauncher = BillingFlowLauncher(
                goplayUserGuid,
                goplayOrderNumber,
                this,
                activity,
                toDoIfUnableToLaunch,
            )
            billingClient.queryProductDetailsAsync(
                params,
                billingFlowLauncher
            )
        } else {
            LogHub.info("billing client is not ready or chosen item is null ${billingClient.isReady}")
        }
    }

    /**
     * Queries the in-app purchases of the user.
     */
    fun refreshInAppPurchases() {
        val params = QueryPurchasesParams
            .newBuilder()
            .setProductType("inapp")
            .build()
        // The result is only logged; mutablePurchases is not changed here.
        billingClient.queryPurchasesAsync(
            params
        ) { billingResult, purchaseList ->
            LogHub.info("onQueryPurchasesResponse: ${billingResult.responseCode} $purchaseList")
        }
    }

    /**
     * Reconnects to the billing service after the connection was lost.
     */
    override fun onBillingServiceDisconnected() {
        // This object is passed as the listener again, so a successful reconnect runs
        // onBillingSetupFinished and queries purchases once more.
        billingClient.startConnection(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        isActive = false
        // Clearing the list keeps observers from seeing purchases from before destruction.
        mutablePurchases.value = emptyList()
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // A new client is built on every onStart, and it is connected only when it is not ready.
        billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
        // A freshly built client is not connected yet, so this branch runs on each onStart. The
        // refresh is sent while the connection is still being set up.
        if (!billingClient.isReady) {
            billingClient.startConnection(this)
            refreshInAppPurchases()
        }
    }

    fun queryInAppPurchases() {
        val params = QueryPurchasesParams
            .newBuilder()
            .setProductType("inapp")
            .build()
        billingClient.queryPurchasesAsync(
            params,
        ) { billingResult, purchaseList ->
            LogHub.info("onQueryPurchasesResponse: ${billingResult.responseCode} $purchaseList")
        }
    }

    /**
     * Consumes the purchase with the given token; the result is logged together with the token.
     */
    fun consumePurchase(purchaseTokenToConsume: String) {
        val params = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseTokenToConsume)
            .build()
        // Consuming a one-time product lets it be bought again.
        billingClient.consumeAsync(params) { result, purchaseToken ->
            SwitchDelegate.logConsumption(result, purchaseToken)
        }
    }
}
