package com.telvazo.live.legacy.features.livestream.giftlist3

/** Handles opening the token top-up flow from the VG section. */
internal class ShowTopupTokenSectionAction(
    private val fragment: VGTokenBottomSheetFragment,
) : () -> Unit {

    override fun invoke() {
        // Setting sectionState switches the bottom sheet to the token top-up section.
        fragment.bottomSheetViewModel.state.value =
            VGTokenBottomSheetState.TOKEN_TOPUP
    }
}
