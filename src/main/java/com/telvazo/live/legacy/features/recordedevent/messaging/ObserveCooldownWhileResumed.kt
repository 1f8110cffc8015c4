/*
 * While the fragment's view is resumed, sets each non-null cooldown's maxLength as the message
 * input's length limit.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import android.text.InputFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

private suspend fun RecordedMessageActionsFragment.observeCooldownWhileResumed() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        recordedEventViewModel.cooldownState.asStateFlow().collectLatest {
            // Null states are skipped and the previous filter stays in place, and the new array
            // replaces any other filters.
            it?.let { cooldown ->
                binding.messageInput.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(cooldown.maxLength))
            }
        }
    }
}
