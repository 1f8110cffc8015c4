package com.telvazo.common.tokentopup

import androidx.lifecycle.LifecycleOwner
import app.support.BillingFailureTask
import app.support.BillingLifecycleObserver
import app.support.BillingListener
import app.support.BillingLogger
import app.support.ConsumeListenerAdapter
import app.support.ConsumeParams
import app.support.ConsumeRunnable
import app.support.LogHub
import app.support.Product
import app.support.PurchaseListener
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.a_2
import com.android.billingclient.api.c
import com.android.billingclient.api.e
import com.android.billingclient.api.f
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Acts as both lifecycle observer and billing callback target, and exposes purchases and the last
 * response code only as read-only flows.
 */
class TokenBillingClientLifecycle(
    private val context: Context,
) : BillingLifecycleObserver, BillingListener, PurchaseListener {

    /**
     * True only between onCreate and onDestroy; purchase updates that arrive while false change
     * nothing but the response code.
     */
    private var isActive = false

    private val mutablePurchases = MutableStateFlow(emptyList<Purchase>())
    val purchases = mutablePurchases.asStateFlow()

    private lateinit var billingClient: a_2

    /**
     * Holds -1000 until the first purchase update writes a real code.
     */
    private val mutableResponseCode = MutableStateFlow(-1000)
    val responseCode = mutableResponseCode.asStateFlow()

    override fun onCreate(owner: LifecycleOwner) {
        isActive = true
        refreshInAppPurchases()
    }

    override fun onBillingSetupFinished(
        billingResult: c
    ) {
        if (billingResult.a == 0) {
            LogHub.info("Billing result OK")
            queryInAppPurchases()
        } else {
            LogHub.info("Billing result ${billingResult.a}")
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        if (billingClient.x0()) {
            billingClient.w0()
        }
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPurchasesUpdated(
        billingResult: c,
        purchases: List<Purchase>?,
    ) {
        LogHub.debug("raw purchases $isActive | $context")
        // Recorded before the isActive check, so observers still see codes that arrive after
        // onDestroy.
        mutableResponseCode.value = billingResult.a
        if (!isActive) {
            return
        }
        LogHub.debug("raw purchases ${hashCode()}\n$purchases")
        if (billingResult.a == 0) {
            // A null list, or a non-zero result, leaves the previous purchases unchanged.
            if (purchases != null) {
                // Only purchases that are not acknowledged yet are kept.
                this.mutablePurchases.value = purchases.filter { purchase ->
                    val ack = purchase.c.optBoolean("acknowledged", true)
                    // optBoolean defaults to true, so a purchase whose c object lacks the
                    // acknowledged key is dropped.
                    !ack
                }
            }
        }
        // Runs for every update while active, whatever the result code.
        queryInAppPurchases()
    }

    fun getSkuDetailsForTokenItemAndLaunchBillingFlow(
        activity: AppCompatActivity,
        skuCode: String,
        goplayUserGuid: String?,
        goplayOrderNumber: String,
        toDoIfUnableToLaunch: ((String) -> Unit)?,
    ) {
        if (billingClient.x0() && skuCode.isNotEmpty()) {
            LogHub.info("billing client is ready, SKULIST : $skuCode")
            val productJsonStr = skuCode
            val skuDetailsList = listOf(
                e.b.a_2().apply {
                    this.a = productJsonStr
                    // Uses the same "inapp" type that the purchase queries use.
                    this.b = "inapp"
                }.a()
            )
            val paramsBuilder = e.a_2()
                .apply {
                    this.a(skuDetailsList)
                }
            val params = e(paramsBuilder)
            val billingFlowLauncher = BillingFlowLauncher(
                goplayUserGuid,
                goplayOrderNumber,
                this,
                activity,
                toDoIfUnableToLaunch,
            )
            billingClient.z0(
                params,
                billingFlowLauncher
            )
        } else {
            LogHub.info("billing client is not ready or chosen item is null ${billingClient.x0()}")
        }
    }

    /**
     * Queries the in-app purchases of the user.
     */
    fun refreshInAppPurchases() {
        val params = Product
            .Builder()
            .apply {
                productType = "inapp"
            }
            .build()
        billingClient.A0(
            params
        ) { billingResult, purchaseList ->
            LogHub.info("onQueryPurchasesResponse: ${billingResult.a} $purchaseList")
        }
    }

    /**
     * Reconnects to the billing service after the connection was lost.
     */
    override fun onBillingServiceDisconnected() {
        billingClient.B0(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        isActive = false
        // Cleared so collectors do not keep a list from before onDestroy.
        mutablePurchases.value = emptyList()
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // A new client is built on every onStart, and B0 is called only when x0 returns false.
        billingClient = a_2(context, this)
        if (!billingClient.x0()) {
            billingClient.B0(this)
            refreshInAppPurchases()
        }
    }

    fun queryInAppPurchases() {
        val params = Product
            .Builder()
            .apply {
                productType = "inapp"
            }
            .build()
        billingClient.A0(
            params,
        ) { billingResult, purchaseList ->
            LogHub.info("onQueryPurchasesResponse: ${billingResult.a} $purchaseList")
        }
    }

    /**
     * Consumes the purchase with the given token; a disconnected service or a consume task that
     * could not be scheduled is logged and reported to the consume listener.
     */
    fun consumePurchase(purchaseTokenToConsume: String) {
        val params =
            ConsumeParams().also {
                it.purchaseToken = purchaseTokenToConsume
            }

        val listener = ConsumeListenerAdapter(8)
        if (!billingClient.x0()) {
            val result = f.j
            billingClient.f_2.logEvent(
                BillingLogger.buildBillingResult(2, 4, result)
            )
            ConsumeListenerAdapter.logConsumption(result, params.purchaseToken)
        } else if (
            billingClient.G0(
                ConsumeRunnable(
                    billingClient,
                    params,
                    listener
                ),
                30000L,
                BillingFailureTask(
                    billingClient,
                    params,
                    listener
                ),
                billingClient.C0()
            ) == null
        ) {
            // Reached when G0 returns null; like the not-ready path, it logs the result together
            // with the purchase token.
            val result = billingClient.E0()
            billingClient.f_2.logEvent(
                BillingLogger.buildBillingResult(25, 4, result)
            )
            ConsumeListenerAdapter.logConsumption(result, params.purchaseToken)
        }
    }
}
