/*
 * Applies a bottom sheet state to the views: the gift section is visible only for VIRTUAL_GIFT,
 * the top-up section only for TOKEN_TOPUP, and any other state hides both.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

import app.support.VirtualGiftListParent
import android.view.View

internal class ObserveVisibility(
    private val fragment: VGTokenBottomSheetFragment
) : (VGTokenBottomSheetState) -> Unit {

    override fun invoke(
        state: VGTokenBottomSheetState
    ) {
        // Back presses are handled here only in the top-up state, when the activity is a
        // VirtualGiftListParent and top-up is not open.
        fragment
            .backPressedCallback
            .isEnabled = fragment.requireActivity() is VirtualGiftListParent &&
                    state == VGTokenBottomSheetState.TOKEN_TOPUP &&
                    !fragment.isTopupOpened

        with(fragment.binding) {
            virtualGiftSection.visibility = when (state) {
                VGTokenBottomSheetState.VIRTUAL_GIFT -> View.VISIBLE
                else -> View.GONE
            }

            tokenTopupSection.visibility = when (state) {
                VGTokenBottomSheetState.TOKEN_TOPUP -> View.VISIBLE
                else -> View.GONE
            }
        }
    }
}
