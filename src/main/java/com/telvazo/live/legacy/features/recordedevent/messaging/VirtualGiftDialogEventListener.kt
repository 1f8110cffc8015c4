/*
 * Links the gift card's gestures and state changes to the recorded-event message actions fragment.
 * Dismissing the card does several things. It switches off the fragment's eventListener, hides the
 * keyboard, closes the gift list's tooltip and tells the swipe host about its navigation bar
 * insets. It then sends an analytics event for each token-info emission and pops the gift details
 * screen. Dragging and moving both report how much of the panel shows to the gift fragment, while
 * expanding or snapping refreshes the gift list. The first expansion also shows a top-up tooltip,
 * once, with a shared-preferences flag recording it.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import androidx.lifecycle.lifecycleScope
import app.support.AnalyticsEvent5
import app.support.AuthSession
import app.support.FragmentUtils
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity
import app.support.IsoDateFormats
import app.support.EventSink as MoEngageHelper
import com.obvaria.asphalt.aloha.card.CardEventListener
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.giftlist.fragments.vglist.VirtualGiftNavHostFragment
import com.telvazo.live.legacy.features.livestream.giftlist2.GiftListContentFragment2
import java.util.Date
import kotlinx.coroutines.flow.collectLatest

class VirtualGiftDialogEventListener(private val recordedMessageActionsFragment: RecordedMessageActionsFragment) :
    CardEventListener {

    override fun onCardCollapse(isUserAction: Boolean) {
        super.onCardCollapse(isUserAction)
    }

    override fun onCardDismiss(isUserAction: Boolean) {
        super.onCardDismiss(isUserAction)
        // Dismissing the card switches the fragment's eventListener off; this listener does not
        // turn it back on anywhere.
        val eventListener = recordedMessageActionsFragment.eventListener
        eventListener.isEnabled = false
        FragmentUtils.hideKeyboard(recordedMessageActionsFragment, null)
        val childFragment = recordedMessageActionsFragment.virtualGiftFragment
        if (childFragment != null) {
            // The tooltip lives in the gift list screen, reached as the primary navigation
            // fragment of the gift fragment's child manager.
            val giftLfist2Nav = childFragment.childFragmentManager.primaryNavigationFragment
            if (giftLfist2Nav is GiftListContentFragment2) {
                // When that screen is the current one, its dialogView must be set, or the !!
                // throws.
                val fgList = giftLfist2Nav.dialogView!!
                // Comparing with true skips the dismiss both when there is no tooltip and when it
                // is hidden.
                if (fgList.tooltip?.isShowing() == true) {
                    fgList.tooltip?.dismiss()
                }
            }
        }
        val mActivity = recordedMessageActionsFragment.requireActivity()
        // Only the swipe host is told about the dismiss (its navigation bar insets); other
        // activities are skipped.
        if (mActivity is SwipeHostActivity) {
            mActivity.onNavbarInsetsChanged(false)
        }
        // collectLatest cancels unfinished work for an older token-info value when a new one
        // arrives. Each emission sends an event and pops the gift details again.
        recordedMessageActionsFragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            recordedMessageActionsFragment.recordedEventViewModel.getTokenInfo().collectLatest { eventMetadata ->
                recordedMessageActionsFragment.recordedEventViewModel.streamData.value?.let { streamData ->
                    val analyticsBody = AnalyticsEvent5(
                        streamData.eventId,
                        streamData.title ?: "",
                        IsoDateFormats.isoDateFormat.format(Date(streamData.time * 1000)),
                        streamData.performer.name,
                        streamData.barcodeId,
                        streamData.userName,
                        AuthSession.subscriptionId() ?: "",
                        recordedMessageActionsFragment.recordedEventViewModel.getStreamTimestamp(),
                        recordedMessageActionsFragment.recordedEventViewModel.streamSessionId,
                        recordedMessageActionsFragment.recordedEventViewModel.getStreamDurationSeconds(),
                        eventMetadata.effectiveToken,
                        recordedMessageActionsFragment.recordedEventViewModel.getVanguardStatus()
                    )
                    // The tracker is optional and may not be registered
                    MoEngageHelper.tracker?.track(analyticsBody)
                }
                // The nav host is looked up in the activity's fragment manager, not this
                // fragment's. The safe cast gives null, so the pop is skipped, when it is absent
                // or of another type.
                val mGiftListNavHostFragment = recordedMessageActionsFragment.requireActivity()
                    .supportFragmentManager
                    .findFragmentById(R.id.gift_dialog_navhost_fragment) as? VirtualGiftNavHostFragment
                mGiftListNavHostFragment?.popGiftDetails()
            }
        }
    }

    override fun onCardDrag(cardY: Int, progress: Float) {
        super.onCardDrag(cardY, progress)
        // The panel fraction is the card view's height divided by its card height minus its top
        // margin. For a height of 300, a card height of 800 and a margin of 200, the gift fragment
        // gets 300 / 600 = 0.5 and a height of 600.
        val arcRadius = recordedMessageActionsFragment.giftCard?.getHeight()?.toFloat() ?: 0f
        val normalPanelHeight =
            recordedMessageActionsFragment.giftCard?.getCardHeight()?.toFloat() ?: 1f
        val normalHeightTmp = recordedMessageActionsFragment.giftCard?.getCardTopMargin()?.toFloat() ?: 1f
        val normalHeight = normalPanelHeight - normalHeightTmp
        val percentOfNormalPanelShowing = arcRadius / normalHeight
        recordedMessageActionsFragment.virtualGiftFragment?.onPanelScrolled(
            percentOfNormalPanelShowing,
            normalHeight.toInt()
        )
    }

    override fun onCardDragEnd(isTriggeredFromDrag: Boolean) {
        super.onCardDragEnd(isTriggeredFromDrag)
    }

    override fun onCardExpanded() {
        super.onCardExpanded()
        recordedMessageActionsFragment.virtualGiftFragment?.handleGiftListFragment()
        // The flag is set before the tooltip is looked up, so the tooltip gets one chance: if the
        // gift list screen is not current at that moment, later expansions will not show it.
        if (!recordedMessageActionsFragment.sharedPrefsUtils.getBoolean("has_viewed_topup_token_on_vglist", false)) {
            recordedMessageActionsFragment.sharedPrefsUtils.putBoolean("has_viewed_topup_token_on_vglist", true)
            val childFragment = recordedMessageActionsFragment.virtualGiftFragment
            if (childFragment != null) {
                val giftLfist2Nav = childFragment.childFragmentManager.primaryNavigationFragment
                if (giftLfist2Nav is GiftListContentFragment2) {
                    val fgList = giftLfist2Nav.dialogView!!
                    fgList.showTopupTokenToolTip()
                }
            }
        }
    }

    override fun onCardMove(cardY: Int, progress: Float) {
        super.onCardMove(cardY, progress)
        // This repeats the drag calculation, so dragging and settling movement report the panel
        // fraction the same way.
        val arcRadius = recordedMessageActionsFragment.giftCard?.getHeight()?.toFloat() ?: 0f
        val normalPanelHeight =
            recordedMessageActionsFragment.giftCard?.getCardHeight()?.toFloat() ?: 1f
        val normalHeightTmp = recordedMessageActionsFragment.giftCard?.getCardTopMargin()?.toFloat() ?: 1f
        val normalHeight = normalPanelHeight - normalHeightTmp
        val percentOfNormalPanelShowing = arcRadius / normalHeight
        recordedMessageActionsFragment.virtualGiftFragment?.onPanelScrolled(
            percentOfNormalPanelShowing,
            normalHeight.toInt()
        )
    }

    override fun onCardSnapToPoint(yPosition: Float) {
        super.onCardSnapToPoint(yPosition)

        // Snapping to a point refreshes the gift list just as full expansion does.
        recordedMessageActionsFragment.virtualGiftFragment?.handleGiftListFragment()
    }
}
