package com.telvazo.live.legacy.features.livestream.giftlist3

/**
 * Shows the fragment's loading view each time this callback is invoked.
 */
internal class PlaceGiftOrderLoadingLambda(
    private val fragment: VGTokenBottomSheetFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.binding.loadingView.showLoading(true)
    }
}
