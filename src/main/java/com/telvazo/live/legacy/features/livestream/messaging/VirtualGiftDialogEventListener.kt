/*
 * Keeps the fragment and its virtual gift sheet in step with the card that hosts the sheet.
 * Dismissal undoes the open state in turn: insets, the gift-open flag, back handling, the
 * keyboard, any showing tooltip, the sheet itself and the activity toggle. The fragment's own
 * dismiss handling is then deferred until its view is started. Expansion marks the sheet open and
 * shows the top-up tooltip once, tracked by a stored preference. Drag and move feed the same
 * progress ratio into the sheet.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import app.support.KeyboardUtils
import app.support.ToggleListener
import androidx.lifecycle.lifecycleScope
import com.obvaria.asphalt.aloha.card.CardEventListener
import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetState
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity

class VirtualGiftDialogEventListener(val fragment: LiveStreamMessageActionsFragment) :
    CardEventListener {

    override fun onCardDismiss(isUserAction: Boolean) {
        super.onCardDismiss(isUserAction)
        (fragment.requireActivity() as? SwipeHostActivity)?.onNavbarInsetsChanged(false)
        fragment.liveStreamViewModel.isGiftSheetOpen.value = false
        fragment.backPressedCallback.isEnabled = false
        KeyboardUtils.hideKeyboard(fragment)
        fragment.virtualGiftSheet?.let {
            // The tooltip is looked up only in VIRTUAL_GIFT state and dismissed before closeSheet
            // runs.
            if (it.bottomSheetViewModel.state.value == VGTokenBottomSheetState.VIRTUAL_GIFT) {
                val tooltip = it.binding.giftListView.tooltip
                if (tooltip?.isShowing() == true) {
                    tooltip.dismiss()
                }
            }
        }
        fragment.virtualGiftSheet?.closeSheet()
        (fragment.requireActivity() as? ToggleListener)?.onToggle(false)
        // Uses the view lifecycle scope, so handleCardDismiss runs only once the fragment's view
        // is at least started.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted { fragment.handleCardDismiss() }
    }

    override fun onCardDrag(cardY: Int, progress: Float) {
        super.onCardDrag(cardY, progress)
        // Progress is the card height over (card height minus top margin), e.g. 300 / (800 - 200)
        // = 0.5 with a total of 600 passed along.
        val topMargin = fragment.paymentCard?.getHeight()?.toFloat() ?: 0f
        val paddingTop = fragment.paymentCard?.getCardHeight()?.toFloat() ?: 1f
        val paddingBottom = fragment.paymentCard?.getCardTopMargin()?.toFloat() ?: 1f
        val totalHeight = paddingTop - paddingBottom
        fragment.virtualGiftSheet?.setTopupProgress(topMargin / totalHeight, totalHeight.toInt())
    }

    override fun onCardExpanded() {
        super.onCardExpanded()
        fragment.liveStreamViewModel.isGiftSheetOpen.value = true
        fragment.sharedPrefsUtils.let {
            // The flag is written before the state check, so it is used up even when the sheet is
            // not in VIRTUAL_GIFT state and no tooltip appears.
            if (it.getBoolean("has_viewed_topup_token_on_vglist", false).not()) {
                it.putBoolean("has_viewed_topup_token_on_vglist", true)
                fragment.virtualGiftSheet?.let { sheet ->
                    if (sheet.bottomSheetViewModel.state.value == VGTokenBottomSheetState.VIRTUAL_GIFT) {
                        sheet.binding.giftListView.showTopupTokenToolTip()
                    }
                }
            }
        }
    }

    override fun onCardMove(cardY: Int, progress: Float) {
        super.onCardMove(cardY, progress)
        // Same calculation as onCardDrag, so dragging and settling report progress identically.
        val topMargin = fragment.paymentCard?.getHeight()?.toFloat() ?: 0f
        val paddingTop = fragment.paymentCard?.getCardHeight()?.toFloat() ?: 1f
        val paddingBottom = fragment.paymentCard?.getCardTopMargin()?.toFloat() ?: 1f
        val totalHeight = paddingTop - paddingBottom
        fragment.virtualGiftSheet?.setTopupProgress(topMargin / totalHeight, totalHeight.toInt())
    }
}
