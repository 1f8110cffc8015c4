/*
 * Shows the gift confirmation in the gift list view when a gift is selected, and hides it when the
 * selection is null, on every emission.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

import com.telvazo.live.legacy.features.livestream.giftlist.model.GiftListItemModel

/**
 * Gift confirmation
 */
internal class ObserveGiftConfirmation(
    private val fragment: VGTokenBottomSheetFragment
) : (GiftListItemModel?) -> Unit{
    override fun invoke(selectedGift: GiftListItemModel?) {
        with(fragment.binding.giftListView){
            if (selectedGift != null) {
                showGiftConfirmation(selectedGift)
            } else {
                hideGiftConfirmation()
            }
        }
    }
}
