package com.telvazo.android.presentation.home.fragment

import com.telvazo.android.presentation.home.viewmodel.SharedViewModel2
import kotlinx.coroutines.flow.asStateFlow

/** Observes the updating system data flow and updates visibility. */
internal suspend fun ExploreFragment.observeUpdatingSystemData() {
    val viewModel = sharedViewModel.value as SharedViewModel2
    // Collecting a state flow emits the current value first, then each distinct change.
    viewModel.systemUpdating.asStateFlow().collect(UpdatingVisibilityCollector(this))
}
