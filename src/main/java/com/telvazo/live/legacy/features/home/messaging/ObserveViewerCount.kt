/*
 * While the view is resumed, reflects viewerCount in the send area. A positive value shows the
 * countdown layout with the number, and any other value restores the send button. getPageCount
 * records that the countdown is showing.
 */
package com.telvazo.live.legacy.features.home.messaging

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun MessageActionsFragment.observeViewerCountOnResume() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.viewerCount.asStateFlow().collectLatest { count ->
            // A positive count shows the send-delay countdown in place of the send button.
            if (count > 0) {
                // The flag limits the visibility swap to the first positive value, so counts 3, 2,
                // 1 swap views once but update the text three times.
                if (!getPageCount) {
                    getPageCount = true
                    binding.btnSend.visibility = View.GONE
                    binding.chatSendDelayTimerLayout.visibility = View.VISIBLE
                }
                binding.sendDelayText.text = count.toString()
            } else {
                // Zero or a negative count clears the flag, so the next positive count swaps the
                // views again.
                getPageCount = false
                binding.btnSend.visibility = View.VISIBLE
                binding.chatSendDelayTimerLayout.visibility = View.GONE
            }
        }
    }
}
