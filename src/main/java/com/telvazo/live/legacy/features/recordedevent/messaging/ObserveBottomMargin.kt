package com.telvazo.live.legacy.features.recordedevent.messaging

import android.view.ViewGroup

// Keeps the content's bottom margin in line with the emitted inset, never below zero.
internal suspend fun RecordedMessageActionsFragment.observeBottomMargin() {
    // Runs until the calling coroutine is cancelled; negative insets give a zero margin.
    swipeViewModel.bottomInset.collect { height ->
        (binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = maxOf(height, 0)
        binding.contentLayout.requestLayout()
    }
}
