/*
 * Switches the bottom sheet to its virtual gift section by setting the view model's state.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

internal class ShowVirtualGiftSectionAction(
    private val fragment: VGTokenBottomSheetFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.bottomSheetViewModel.state.value = VGTokenBottomSheetState.VIRTUAL_GIFT
    }
}
