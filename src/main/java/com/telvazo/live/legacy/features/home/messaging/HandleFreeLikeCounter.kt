/*
 * Forwards value unchanged to historyFlow.send from a suspending context.
 */
package com.telvazo.live.legacy.features.home.messaging

internal suspend fun MessagingViewModel.handleFreeLikeCounter(value: String) {
        historyFlow.send(value)
    }
