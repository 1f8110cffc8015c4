/*
 * Reacts to the final state of a purchase WorkInfo for a PurchaseFragment. On success it hides the
 * loader, logs a success event, acknowledges each stored purchase and navigates to the result
 * screen. On failure it hides the loader, logs error details when present and shows a no-network
 * dialog for IO errors. Every other state is ignored, so emissions while the work is queued or
 * running change nothing.
 */
package app.support

import androidx.lifecycle.Observer
import android.text.TextUtils
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkInfo
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import com.telvazo.android.R
import com.telvazo.android.auth.ui.DialogComponent
import com.telvazo.android.billing.BillingClientLifecycle
import com.telvazo.android.common.base.GoPlayBaseActivity
import com.telvazo.android.presentation.inAppPurchase.activity.InAppPurchaseActivity
import com.telvazo.android.presentation.inAppPurchase.fragment.PurchaseFragment

class PurchaseResultObserver<T>(
    @JvmField val fragment: PurchaseFragment, @JvmField val purchaseId: String,
    @JvmField val amount: Long, purchases: ArrayList<Purchase>
) : Observer<Any?> {
    /**
     * The field refers to the same list object passed to the constructor, exposed as a read-only
     * List.
     */
    @JvmField
    val purchases: List<Purchase> = purchases

    override fun onChanged(value: Any?) {
        (value as WorkInfo?)?.let {
            val currentFragment = fragment
            val eventId = purchaseId
            val eventAmount = amount
            val purchaseList = purchases
            when (it.state) {
                // The safe cast skips hideLoader when the activity is not a GoPlayBaseActivity.
                WorkInfo.State.SUCCEEDED -> {
                    (currentFragment.requireActivity() as? GoPlayBaseActivity)?.hideLoader()
                    currentFragment.logEvent(PurchaseSucceededEvent(eventId, eventAmount.toInt()))
                    for (purchase: Purchase in purchaseList) {
                        val lifecycle: BillingClientLifecycle = currentFragment.billingClient
                        val token = purchase.purchaseToken
                        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(token)
                            .build()
                        // Each acknowledge reports its own result, so one failure never stops the
                        // others.
                        lifecycle.billingClient.acknowledgePurchase(acknowledgeParams) { result ->
                            LogHub.verbose("acknowledgePurchase: ${result.responseCode} ${result.debugMessage}")
                        }
                    }
                    // Navigation runs once, after the loop, without waiting for the asynchronous
                    // acknowledge results.
                    NavHostFragment.findNavController(currentFragment).navigate(R.id.action_purchaseFragment_to_resultFragment, null)
                }

                WorkInfo.State.FAILED -> {
                    (currentFragment.requireActivity() as? GoPlayBaseActivity)?.hideLoader()
                    // The failure event takes the first two entries of ERROR_DETAILS. A missing
                    // array skips the event but not the network check.
                    val strArray = it.outputData.getStringArray("ERROR_DETAILS")
                    strArray?.let {
                        currentFragment.logEvent(AnalyticsEvent5(eventId, eventAmount.toInt(), strArray[0], strArray[1]))
                    }
                    // The flag defaults to false, so the dialog appears only when the worker
                    // explicitly set it true.
                    val isEventOfIOException = it.outputData.getBoolean("IS_ERROR_AN_IO_EXCEPTION", false)
                    if (isEventOfIOException) {
                        // Unlike the loader step, this branch uses a plain cast and so requires an
                        // InAppPurchaseActivity.
                        with(currentFragment.requireActivity() as InAppPurchaseActivity){
                            // The dialog is stored in dialogComponent before it is shown. Its
                            // dismiss action removes whatever component that field holds at click
                            // time.
                            DialogComponent(
                                getString(R.string.in_app_purchase_no_network),
                                getString(R.string.in_app_purchase_no_network_detail),
                                getString(R.string.in_app_purchase_no_network_cta),
                                R.drawable.ic_spot_hero_something_went_wrong, { dialogComponent?.removeComponent() }
                            ).also { dialog -> dialogComponent = dialog }
                                .showComponent(this)
                        }
                    }
                }

                else -> {/* Not handling for other work states. */
                }
            }
        }
    }
}
