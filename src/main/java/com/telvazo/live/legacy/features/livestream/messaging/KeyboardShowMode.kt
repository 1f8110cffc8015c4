/*
 * Waits 100 ms, then gives input focus to the search field.
 */
package com.telvazo.live.legacy.features.livestream.messaging

import kotlinx.coroutines.delay

suspend fun LiveStreamMessageActionsFragment.keyboardShowMode() {
        delay(100)
        binding.searchField.requestFocus()
    }
