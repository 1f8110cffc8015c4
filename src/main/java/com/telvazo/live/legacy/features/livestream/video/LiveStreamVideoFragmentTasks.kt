/*
 * Extension tasks for the live stream video fragment: delayed playback retries that stand down
 * while casting, and switching the Agora engine to broadcaster for co-hosting while mirroring the
 * resulting camera and mic flags into the co-host controller's toggle items.
 */
package com.telvazo.live.legacy.features.livestream.video

import app.support.AgoraChannelController
import app.support.AgoraManager
import app.support.CoHostActionItem
import app.support.copy
import app.support.LogHub
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.livestream.cohost.cohostcontroller.CoHostControllerFragment
import io.agora.rtc2.Constants
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LiveStreamVideoFragment.onPlayerErrorRetry() {
    // The casting check comes after the one-second wait, so a cast that starts meanwhile cancels
    // the retry.
    delay(1000L)
    if (!isCasting) retryPlaybackRunnable.run()
}

/**
 * Same one-second wait and casting check as the error retry, with the casting flag logged.
 */
internal suspend fun LiveStreamVideoFragment.onPlayerStateChangedRetry() {
    delay(1000L)
    LogHub.e("is casting $isCasting")
    if (!isCasting) retryPlaybackRunnable.run()
}

internal fun LiveStreamVideoFragment.broadcastAsCohost(channelToken: String) {
    val renewTokenResult = AgoraChannelController.renewToken(channelToken)
    LogHub.e("AGORA: join cohost channel result $renewTokenResult")
    val engine = AgoraManager.getEngine()
    // If there is no engine, the role change is skipped but the local stream is still started
    // below.
    engine?.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
    LogHub.e("is engine local stream muted ${(AgoraChannelController.audioPublishing)} ${AgoraChannelController.channelActive}")
    // Both arguments negate the controller's current flags; the same negations set the controller
    // fragment's camera and mic state below.
    AgoraChannelController.startLocalStream(!AgoraChannelController.audioPublishing, !AgoraChannelController.channelActive)
    val coHostControllerFragment = requireActivity().supportFragmentManager.findFragmentById(R.id.fragment_cohost_controller) as? CoHostControllerFragment
    coHostControllerFragment?.let { coHostControllerFragment ->
        coHostControllerFragment.cameraEnabled = !AgoraChannelController.audioPublishing
        coHostControllerFragment.micEnabled = !AgoraChannelController.channelActive
        // The section header is skipped; the action rows are CoHostActionItems.
        (0 until coHostControllerFragment.controllerSection.size()).map { coHostControllerFragment.controllerSection.getItem(it) }
            .filterIsInstance<CoHostActionItem>().forEach {
            val actionItem = it as CoHostActionItem
            // Only the camera and mic toggle rows are rebuilt, with isActive copied from the new
            // flags; other action rows keep their state.
            when(actionItem.item.actionId) {
                "CO_HOST_ACTION_CAMERA_TOGGLE" -> {
                    actionItem.updateItem(actionItem.item.copy(isActive = coHostControllerFragment.cameraEnabled))
                }
                "CO_HOST_ACTION_MIC_TOGGLE" -> {
                    actionItem.updateItem(actionItem.item.copy(isActive = coHostControllerFragment.micEnabled))
                }
                else -> {}
            }
        }
    }
}

internal suspend fun LiveStreamVideoFragment.observeDataChanges() {
    viewModel.activeState.asStateFlow().collectLatest { _: Boolean -> }
}
