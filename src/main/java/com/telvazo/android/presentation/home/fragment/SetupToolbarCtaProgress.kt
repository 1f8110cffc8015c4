/*
 * Forwards top-up progress to the token bottom sheet in tokenBottomSheetState, passing progress
 * first; a null sheet makes the call do nothing.
 */
package com.telvazo.android.presentation.home.fragment

import com.telvazo.live.legacy.features.livestream.giftlist3.VGTokenBottomSheetFragment

internal class SetupToolbarCtaProgress(private val fragment: ExploreFragment) : (Int, Float) -> Unit {

    override fun invoke(_userRespState: Int, progress: Float) {
        (fragment.tokenBottomSheetState.value as VGTokenBottomSheetFragment?)?.setTopupProgress(progress, _userRespState)
    }

}
