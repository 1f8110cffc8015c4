/*
 * Loads the recorded event's detail and picks a playback path for RecordedEventPlayerFragment2.
 * Before either path, the view model gets a new session id and the event argument. When the
 * recording's provider is "apsara", it collects a token flow and opens a web view with the token
 * payload. Otherwise it loads the VOD event and mounts a BrightcoveMediaPlayerFragment in the
 * player container, with listener objects that hold the host fragment. Failures other than
 * cancellation become an error-detail screen for HTTP 404 or an error dialog otherwise, and only
 * while the fragment still has a context.
 */
package com.telvazo.live.legacy.features.recordedevent.player

import app.support.AuthSession
import app.support.Resource
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import com.telvazo.live.legacy.R
import com.telvazo.live.legacy.features.errordetail.ErrorDetailFragment
import com.telvazo.live.legacy.features.recordedevent.mediaplayer.BrightcoveMediaPlayerFragment
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import retrofit2.HttpException

suspend fun RecordedEventPlayerFragment2.setupMediaPlayerFragmentSuspend() {
    try {
        // A null detail ends setup quietly, with no player and no error dialog.
        val data = recordedEventViewModel.liveStreamExtraDataRepository.getRecordedEventDetail(
            assetId = eventArg.referenceId,
            username = AuthSession.getUsername() ?: "test_username"
        ) ?: return
        // This runs before eventArg is handed to the view model below, so any change it makes to
        // the argument is what the view model receives.
        updateArgumentFromStream(data)
        // A new random id is made on every setup call, so each call starts a fresh session in the
        // view model.
        recordedEventViewModel.sessionId = UUID.randomUUID().toString()
        recordedEventViewModel.eventArgument.value = eventArg
        trackFullStreamView(data = data)
        // A null liveRecording or provider does not match here, so such events take the Brightcove
        // path below.
        if (data.liveRecording?.provider == "apsara") {
            // collectLatest suspends here while the token flow emits, and a newer emission cancels
            // handling of the previous one. Loading emissions are ignored.
            recordedEventViewModel.apsaraRepository.getApsaraToken(eventArg.id)
                .collectLatest { response ->
                    when (response) {
                        is Resource.Loading -> {}
                        is Resource.Error -> {
                            showToast("No Stream Url")
                        }

                        is Resource.Success -> {
                            // A Success with a null payload shows a toast and skips only this
                            // emission, and collection goes on.
                            if (response.payload == null) {
                                showToast("Unable to load Apsara stream")
                                return@collectLatest
                            }
                            startApsaraStreamWebView(
                                recordingUrl = eventArg.webRecordingUrl,
                                decision = "allow",
                                payload = response.payload,
                                title = eventArg.title
                            )
                        }
                    }
                }
            // This is reached only after the token flow completes, so the Brightcove player is
            // never set up for this provider.
            return
        }
        // The VOD id is stored first and then read back from the view model to load the event.
        recordedEventViewModel.updateVodEventId(eventArg.videoId)
        recordedEventViewModel.loadVodEvent(recordedEventViewModel.vodEventId)
        /**
         * For Brightcove events
         */
        val fragment =
            BrightcoveMediaPlayerFragment().apply {
                // Each listener gets the host fragment (the completion listener gets only its view
                // model), so player callbacks reach this screen's state.
                onPlaybackStarted = PlaybackStartedListener(this@setupMediaPlayerFragmentSuspend)
                onQualityChanged = QualityChangedListener(this@setupMediaPlayerFragmentSuspend)
                onPlaybackPaused = PlaybackPausedListener(this@setupMediaPlayerFragmentSuspend)
                onPlaybackCompleted =
                    PlaybackCompletedListener(this@setupMediaPlayerFragmentSuspend.recordedEventViewModel)
                onControlsVisibilityChanged =
                    ControlsVisibilityListener(this@setupMediaPlayerFragmentSuspend)
                onFullScreenChanged = FullScreenChangedListener(this@setupMediaPlayerFragmentSuspend)
                onBufferingChanged = BufferingChangedListener(this@setupMediaPlayerFragmentSuspend)
                onProgressChanged = ProgressChangedListener(this@setupMediaPlayerFragmentSuspend)
                onOrientationChanged = OrientationChangedListener(this@setupMediaPlayerFragmentSuspend)
                eventArg = this@setupMediaPlayerFragmentSuspend.eventArg
            }
        mediaPlayerFragment = fragment
        // commitNow runs the replace synchronously, so the player is attached before the gesture
        // detector is set below. allowStateLoss lets the commit go ahead even after the host's
        // state has been saved.
        childFragmentManager.commitNow(allowStateLoss = true) {
            setReorderingAllowed(true)
            this.replace(
                binding.playerContainer.id,
                mediaPlayerFragment as Fragment,
                null
            )
        }
        mediaPlayerFragment?.setGestureDetector(customVideoViewTouchGestureDetector)

    } catch (e: Exception) {
        // Cancellation is rethrown so that coroutine cancellation is not reported to the user as
        // an error.
        if (e is CancellationException) throw e
        // With no context the error is dropped, because requireContext and requireActivity below
        // would throw.
        if (context == null) {

        } else {

            if (e is HttpException) {
                val statusCode = e.code()
                // For 404 errors, navigate to error detail page
                if (statusCode == 404) {
                    // The error-detail screen is posted to the UI thread only when the host
                    // activity is a SwipeHostActivity. Otherwise a 404 produces no UI.
                    val activity = requireActivity()
                    if (activity is SwipeHostActivity) {
                        activity.runOnUiThread(
                            SetErrorDetailFragmentRunnable(
                                activity,
                                ErrorDetailFragment.TAG
                            )
                        )
                    }
                } else {
                    // For other HTTP errors, show error dialog
                    showErrorDialog(
                        content = if (e.code() == 404) {
                            // Client error
                            requireContext().getString(R.string.no_internet_dialog_title) to
                                requireContext().getString(R.string.no_internet_dialog_message)
                        } else {
                            "HTTP Error" to (e.message())
                        }
                    )
                }
            } else {
                // Any non-HTTP failure is shown as the no-internet dialog, whatever its cause.
                showErrorDialog(
                    content = requireContext().getString(R.string.no_internet_dialog_title) to
                        requireContext().getString(R.string.no_internet_dialog_message)
                )
            }
        }
    }
}
