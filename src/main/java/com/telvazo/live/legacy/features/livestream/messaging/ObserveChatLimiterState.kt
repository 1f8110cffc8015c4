/*
 * Keeps the chat input's maximum length in step with the view model's chat limiter state.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import android.text.InputFilter
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LiveStreamMessageActionsFragment.observeChatLimiterState() = liveStreamViewModel.chatLimiterState.asStateFlow().collectLatest {
            if (it != null) {
                // Assigning a new array drops any other filters on the field, and a null state
                // leaves the last limit in place.
                binding.searchField.filters = arrayOf(InputFilter.LengthFilter(it.maxLength))
            }
        }
