/*
 * Starts the chat source chosen by dataProvider each time the view is resumed: a chat session is
 * watched, or a server chat is subscribed to, kept in step with playback time and fetched. Jobs
 * launched here run in the lifecycle scope, so they stop when the view leaves RESUMED.
 */
package com.telvazo.live.legacy.features.recordedevent.messaging

import app.support.AuthSession
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlin.math.max

// Starts the chat source while the view is resumed.
internal suspend fun RecordedMessageActionsFragment.observeResumed() {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        when (dataProvider) {
            is DataProvider.Chat -> observeChatStatus((dataProvider as DataProvider.Chat).sessionId)
            is DataProvider.ServerChat -> {
                recordedEventViewModel.setChatAutoResumePause(true)
                sharedViewModel.subscribeEvent(eventId)
                streamEventSubscriptionJob = launch {
                    // Runs once both flows have emitted, then again on each new value from either
                    // one. The current user is added whenever containsUser does not return true.
                    combine(recordedEventViewModel.time, sharedViewModel.concurrentViewersCount) { time, viewers ->
                        chatManager.setServerTime(time)
                        if (chatManager.containsUser(AuthSession.userId()) != true) {
                            chatManager.showViewer(AuthSession.userId(), time)
                        }
                        Log.d("Testing", "changed ${chatManager.totalVerifiedViewers}")
                        // Viewers minus verified viewers: 120 and 30 give 90, while 10 and 25 give
                        // -15, which max clamps to 0.
                        return@combine viewers - chatManager.totalVerifiedViewers
                    }.collectLatest { count ->
                        sharedViewModel.setFakeViewersCount(max(count, 0))
                    }
                }
                chatJob = launch {
                    // A null initial time is passed as -1L.
                    chatManager.fetchChatFrom((dataProvider as DataProvider.ServerChat).initialTime ?: -1L)
                }
            }
        }
    }
}
