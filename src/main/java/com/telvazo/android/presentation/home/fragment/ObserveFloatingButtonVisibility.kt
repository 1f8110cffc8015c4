package com.telvazo.android.presentation.home.fragment

import com.telvazo.android.presentation.home.viewmodel.ExploreFragmentViewModel
import com.telvazo.android.presentation.home.viewmodel.FloatingMissionActiveCollector

/** Observes whether a mission is active and shows/hides the floating button. */
internal suspend fun ExploreFragment.observeFloatingButtonVisibility() {
    // Throws ClassCastException if the value is not an ExploreFragmentViewModel.
    val viewModel = exploreViewModel.value as ExploreFragmentViewModel
    viewModel.missionRepository.observeMissionActive()
        .collect(FloatingMissionActiveCollector(FloatingButtonVisibilityCollector(this)))
}
