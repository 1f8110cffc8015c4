/*
 * Routes a click to one of many screen actions: the constructor pairs a target object with an
 * index, and each click casts the target to the class that index selects and runs that screen's
 * action. The index and the target's class must match, or the cast throws ClassCastException when
 * the click arrives, not when the listener is built. Any index outside 0 to 11 falls to the
 * recorded-event player case.
 */
package app.support

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.brightcove.player.mediacontroller.buttons.CloseButtonController
import com.telvazo.android.auth.ui.VerifyOtpPopupFragment
import com.telvazo.android.common.customview.RetryView
import com.telvazo.android.presentation.home.adapter.epoxy.l2.LandscapeScaledEpoxyView
import com.telvazo.android.presentation.manageSubscription.activity.ManageSubscriptionActivity
import com.telvazo.android.presentation.promoCode.fragment.EnterPromoCodeFragment
import com.telvazo.live.legacy.features.home.details.EventDetailsAndWaitingRoomFragment
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.dialog.GiftListLandscapeEpoxyView
import com.telvazo.live.legacy.features.livestream.giftlist2.epoxy.GiftListEpoxyView2
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPublicChat
import com.telvazo.live.legacy.features.livestream.giftlist.epoxy.history.GiftHistoryEpoxyView
import com.telvazo.live.legacy.features.recordedevent.player.RecordedEventPlayerFragment

class ClickDispatcher7(
    val viewModel: Any, val idx: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (idx) {
            0 -> CloseButtonController.a(viewModel as CloseButtonController, view)
            // The view is forced non-null here, so a click delivered with a null view throws
            // NullPointerException.
            1 -> (viewModel as VerifyOtpPopupFragment).onResendOtpClick(view!!)
            2 -> RetryView.onRetryClicked(viewModel as RetryView)
            3 -> (viewModel as LandscapeScaledEpoxyView).apply {
                anchorClickListener?.onClick(anchorButton)
            }

            4 -> (viewModel as ManageSubscriptionActivity).apply {
                // Only the first purchase in the billing client's current list is used; a null or
                // empty list opens nothing.
                val purchase = billingClient.purchases.value?.firstOrNull()
                if (purchase != null) {
                    // The store page gets that purchase's first SKU and this app's package name as
                    // its two query values.
                    val url =
                        "https://play.google.com/store/account/subscriptions?sku=%s&package=%s".format(
                            purchase.skus[0], packageName
                        )
                    startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
                }
            }

            5 -> (viewModel as EnterPromoCodeFragment).apply {
                // Focus is cleared and the keyboard hidden before the text is read; if the input
                // service lookup returns null, hiding is skipped and the submit still runs.
                promoCodeEntry.clearFocus()
                ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
                    ?.hideSoftInputFromWindow(promoCodeEntry.windowToken, 0)
                val promoCode = promoCodeEntry.text.toString()
                logEvent(TrackedEvent2(promoCode, 15))
                // The result is observed with the view lifecycle owner, so updates stop once the
                // fragment's view is destroyed; the observer receives the same code string that
                // was logged.
                viewModel.submitPromoCode(promoCode)
                    .observe(viewLifecycleOwner, PromoCodeObserver<Any>(this, promoCode))
            }

            6 -> (viewModel as EventDetailsAndWaitingRoomFragment).apply {
                showShareCard()
            }

            7 -> (viewModel as LiveStreamPrivateChat).apply {
                leaveConfirmDialog?.dismiss()
            }

            8 -> (viewModel as GiftListLandscapeEpoxyView).apply {
                onGiftClicked.invoke(model)
            }

            9 -> GiftListEpoxyView2.renderClick(viewModel as GiftListEpoxyView2)
            10 -> (viewModel as LiveStreamPublicChat).apply {
                // The map is emptied before hiding.
                pinnedMerchMap.clear()
                hidePinnedMerch()
            }

            11 -> (viewModel as GiftHistoryEpoxyView).apply {
                // Nothing happens when no history-item action is set.
                actionOnClickingHistoryItem?.invoke(chipModel.giftItemId)
            }

            else -> (viewModel as RecordedEventPlayerFragment).apply {
                // Closing goes through the activity's back dispatcher, so registered back
                // callbacks run as for a system back press.
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
