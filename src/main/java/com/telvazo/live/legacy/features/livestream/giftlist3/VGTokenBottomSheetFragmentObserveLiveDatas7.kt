package com.telvazo.live.legacy.features.livestream.giftlist3

import app.support.mw1
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun VGTokenBottomSheetFragment.observeOrderResult() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(
        Lifecycle.State.RESUMED
    ) {
        val resultFlow = tokenListViewModel.orderResultFlow
        // Any order result hides the loading view, whatever its value.
        mw1.e(resultFlow).collectLatest {
            binding.loadingView.showLoading(false)
        }
    }
}
