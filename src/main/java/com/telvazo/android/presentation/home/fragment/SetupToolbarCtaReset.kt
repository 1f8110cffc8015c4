/*
 * Resets the token bottom sheet's view model if a sheet is present, then always re-enables
 * toolbarCta, undoing SetupToolbarCtaDisable.
 */
package com.telvazo.android.presentation.home.fragment

import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetFragment

internal class SetupToolbarCtaReset(private val fragment: ExploreFragment) : () -> Unit {

    override fun invoke() {
        (fragment.tokenBottomSheetState.value as VGTokenBottomSheetFragment?)?.resetViewModel()
        fragment.toolbarCta.isEnabled = true
    }
}
