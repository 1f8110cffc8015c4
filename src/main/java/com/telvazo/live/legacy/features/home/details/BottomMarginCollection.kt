package com.telvazo.live.legacy.features.home.details

import android.view.ViewGroup

/**
 * Collects the insets of the swipe-up view model and applies their bottom value
 * as the bottom margin of the price layout.
 */
internal suspend fun EventDetailsAndWaitingRoomFragment.collectBottomMargin() {
    // Null insets give a bottom margin of 0. The collection runs until the caller's coroutine is
    // cancelled.
    swipeupViewModel.insets.collect { value ->
        val margin = value?.bottom ?: 0

        // -1 marks previousPosition as unset. Only the first positive margin is stored there.
        if (previousPosition == -1 && margin > 0) previousPosition = margin

        (binding.priceLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = margin
        binding.priceLayout.requestLayout()
    }
}
