/*
 * Handles the gift card's lifecycle callbacks for the message actions screen and passes them on to
 * the fragment's virtual gift child. On dismissal it releases the back-press callback, hides the
 * keyboard, closes an open tooltip and notifies a ToggleListener activity. Then, while the
 * fragment is started, it tracks an analytics event and pops the gift details for each token info
 * emission. Drag and move report the panel's scroll fraction, and expansion and snapping refresh
 * the gift list. All state is read from the fragment.
 */
package com.telvazo.live.legacy.features.home.messaging

import app.support.AnalyticsEvent5
import app.support.AppHelpers
import app.support.AppUtils2
import app.support.AuthSession
import app.support.FragmentUtils
import app.support.IsoDateFormats
import app.support.MoEngageHelper
import app.support.SendTiming
import app.support.ToggleListener
import androidx.lifecycle.lifecycleScope
import com.obvaria.asphalt.aloha.card.CardEventListener
import com.telvazo.live.legacy.features.livestream.giftlist2.GiftListContentFragment2

class VirtualGiftDialogEventListener(
    private val fragment: MessageActionsFragment
) : CardEventListener {
    override fun onCardDismiss(isUserAction: Boolean) {
        super.onCardDismiss(isUserAction)
        // Turning the callback off once the card is gone lets back presses reach other handling
        // again.
        fragment.backPressCallback.isEnabled = false
        FragmentUtils.hideKeyboard(fragment, null)
        val giftListFragment = fragment.virtualGiftFragment
        if (giftListFragment != null) {
            val topFragment = giftListFragment.childFragmentManager.primaryNavigationFragment
            // Only this child type carries the dialog view whose tooltip may still be showing. The
            // !! throws if its dialogView is null.
            if (topFragment is GiftListContentFragment2) {
                val dialogView = topFragment.dialogView!!
                val tooltip = dialogView.tooltip
                if (tooltip?.isShowing() == true) {
                    dialogView.tooltip?.dismiss()
                }
            }
        }
        val activity = fragment.requireActivity()
        if (activity is ToggleListener) {
            activity.onToggle(false)
        }
        // launchWhenStarted pauses while the fragment is below STARTED. The collect keeps running,
        // so one event is tracked and the details are popped for every token update.
        fragment.lifecycleScope.launchWhenStarted {
            fragment.viewModel.tokenInfoFlow().collect { tokenInfo ->
                val aloha = fragment.viewModel.streamData().value
                // With no stream data no event is sent, but popGiftDetails still runs.
                if (aloha != null) {
                    MoEngageHelper.sharedState?.track(
                        AnalyticsEvent5(
                            aloha.eventId,
                            aloha.title ?: "",
                            AppUtils2.formatDate(
                                aloha.time * 1000,
                                IsoDateFormats.isoDateFormat,
                                "rfc3339DateFormat.format( Date(timeInMillis) )"
                            ),
                            aloha.performer.name,
                            aloha.barcodeId,
                            aloha.userName,
                            AuthSession.current() ?: "",
                            fragment.viewModel.broadcasterId(),
                            fragment.viewModel.registrationId,
                            0,
                            tokenInfo.effectiveToken,
                            SendTiming("watching")
                        )
                    )
                }
                // Popping happens inside collect, so it repeats on each later emission, not only
                // at dismissal.
                fragment.virtualGiftFragment?.popGiftDetails()
            }
        }
    }

    override fun onCardDrag(cardY: Int, progress: Float) {
        super.onCardDrag(cardY, progress)
        val card = fragment.card
        // The fraction is visible height over card height minus top margin. For example, height
        // 600, card height 1000 and margin 200 give 0.75, with 800 passed as the span.
        val visibleHeight = card?.getHeight()?.toFloat() ?: 0.0f
        val cardHeight = (card?.getCardHeight()?.toFloat() ?: 1.0f) - (card?.getCardTopMargin()?.toFloat() ?: 1.0f)
        fragment.virtualGiftFragment?.onPanelScrolled(
            visibleHeight / cardHeight,
            cardHeight.toInt()
        )
    }

    override fun onCardExpanded() {
        super.onCardExpanded()
        fragment.virtualGiftFragment?.handleGiftListFragment()
        // The stored flag limits the top-up tooltip to the first expansion. It is written before
        // the tooltip is shown, so the tooltip is not retried if showing it fails.
        if (!fragment.sharedPrefsUtils.getBoolean("has_viewed_topup_token_on_vglist", false)) {
            fragment.sharedPrefsUtils.putBoolean("has_viewed_topup_token_on_vglist", true)
            val giftListFragment = fragment.virtualGiftFragment
            if (giftListFragment != null) {
                val topFragment =
                    giftListFragment.childFragmentManager.primaryNavigationFragment
                if (topFragment is GiftListContentFragment2) {
                    topFragment.dialogView!!.showTopupTokenToolTip()
                }
            }
        }
    }

    /**
     * This uses the same calculation as onCardDrag, so moving and dragging report the panel
     * identically.
     */
    override fun onCardMove(cardY: Int, progress: Float) {
        super.onCardMove(cardY, progress)
        val card = fragment.card
        val visibleHeight = card?.getHeight()?.toFloat() ?: 0.0f
        val cardHeight = (card?.getCardHeight()?.toFloat() ?: 1.0f) - (card?.getCardTopMargin()?.toFloat() ?: 1.0f)
        fragment.virtualGiftFragment?.onPanelScrolled(
            visibleHeight / cardHeight,
            cardHeight.toInt()
        )
    }

    /**
     * A snap refreshes the gift list just as an expansion does, but without the tooltip check.
     */
    override fun onCardSnapToPoint(yPosition: Float) {
        super.onCardSnapToPoint(yPosition)
        fragment.virtualGiftFragment?.handleGiftListFragment()
    }

    /**
     * Collapse only defers to the interface default.
     */
    override fun onCardCollapse(isUserAction: Boolean) {
        super.onCardCollapse(isUserAction)
    }

    /**
     * Drag end likewise adds nothing beyond the default behaviour.
     */
    override fun onCardDragEnd(isTriggeredFromDrag: Boolean) {
        super.onCardDragEnd(isTriggeredFromDrag)
    }
}
