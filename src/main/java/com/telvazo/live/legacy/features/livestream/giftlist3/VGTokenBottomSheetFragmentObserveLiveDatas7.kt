/*
 * Hides the token list loader on each billing result emitted while the view is resumed, ignoring
 * the emitted value.
 */
package com.telvazo.live.legacy.features.livestream.giftlist3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun VGTokenBottomSheetFragment.observeOrderResult() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(
        Lifecycle.State.RESUMED
    ) {
        val resultFlow = tokenListViewModel.billingResultFlow
        resultFlow.asSharedFlow().collectLatest {
            binding.tokenListView.setLoaderVisible(false)
        }
    }
}
