package com.telvazo.android.presentation.home.fragment

import com.telvazo.android.presentation.home.viewmodel.ExploreFragmentViewModel
import kotlinx.coroutines.flow.asStateFlow

/** Observes the floating button visibility flag and animates the floating button view. */
internal suspend fun ExploreFragment.observeFloatingButtonAnimation() {
    val viewModel = exploreViewModel.value as ExploreFragmentViewModel
    val flow = viewModel.floatingButtonVisible.asStateFlow()
    // The current flag is emitted first, so the button animates once each time collection starts.
    flow.collect(FloatingButtonAnimator(this))
}
