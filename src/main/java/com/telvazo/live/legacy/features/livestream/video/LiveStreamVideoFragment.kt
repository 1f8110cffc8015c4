package com.telvazo.live.legacy.features.livestream.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.support.AgoraChannelController
import app.support.AudienceOnlyObserver
import app.support.DispatchRunnable
import app.support.FlagLoadingRunnable
import app.support.VideoGridItemBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.gms.cast.framework.CastContext
import com.obvaria.asphalt.aloha.card.AlohaCard
import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel
import com.telvazo.live.legacy.service.CastService
import kotlinx.coroutines.launch

/**
 * The video of a live stream: the HLS player, or the Agora video grid of the hosts and co-hosts,
 * and the cast session that can take the playback over. It sits in LiveStreamFragment
 * (container fragment_video) and shares its view model.
 */
class LiveStreamVideoFragment : Fragment() {

    lateinit var binding: VideoGridItemBinding

    val viewModel: LiveStreamViewModel by viewModels({ requireParentFragment() })

    @JvmField
    var exoPlayer: SimpleExoPlayer? = null

    /** The local player; stopped while a cast session plays. */
    val localPlayer: SimpleExoPlayer? get() = exoPlayer

    fun getPlayer(): SimpleExoPlayer = checkNotNull(exoPlayer) { "player not created" }

    @JvmField
    var released = false

    @JvmField
    var isStopped = false

    @JvmField
    var loaderVisible = false

    var castService: CastService? = null
    val castState = CastState()
    var isCasting = false
        private set
    var pendingCastEnd = false
    private val castSessionListener by lazy { CastSessionListener(this) }
    private var castConnection: CastServiceConnection? = null

    val isStarted: Boolean get() = lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    /** Restarts an idle or ended player (DispatchRunnable kind 7). */
    val retryPlaybackRunnable: Runnable by lazy { DispatchRunnable(this, 7) }

    var activeCard: AlohaCard? = null
    var alohaCard: AlohaCard? = null

    private var reportInProgress = false
    private var streamCallback: StreamCallback? = null

    class CastState {
        var isActive = false
    }

    /** The stream being played; its size arrives later from the player (FragmentUpdateTask). */
    inner class StreamCallback(@JvmField val streamSource: String) {
        @JvmField
        val outer: LiveStreamVideoFragment = this@LiveStreamVideoFragment

        @JvmField
        var streamWidth = 0

        @JvmField
        var streamHeight = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VideoGridItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.playerView.setOnClickListener(app.support.ViewClickDispatcher3(this, 11))
        val audienceOnly = AudienceOnlyObserver<Any>(this)
        viewModel.eventHlsUrl.observe(viewLifecycleOwner) { url ->
            if (!url.isNullOrEmpty()) startPlayback(this, url, viewModel.liveCastId, 0, 0)
        }
        viewModel.streamProvider.observe(viewLifecycleOwner) { audienceOnly.onChanged(it) }
        // The guard's answer to an accepted co-host invite: its token, on which the viewer goes on stage.
        viewModel.coHostInviteSuccess.observe(viewLifecycleOwner) { broadcastAsCohost(it.first) }
        CastContext.getSharedInstance(requireContext()).sessionManager.addSessionManagerListener(castSessionListener)
        // The guard's RTC grant: the viewer joins the event's channel (as audience, as the engine starts).
        viewModel.mainChannelJoinInfo.observe(viewLifecycleOwner) { joinChannel(it.first, it.second, it.third) }
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
        if (pendingCastEnd) {
            pendingCastEnd = false
            binding.castRoot.visibility = View.GONE
            restartLocalPlayback()
        }
    }

    override fun onStop() {
        isStopped = true
        exoPlayer?.pause()
        super.onStop()
    }

    override fun onDestroyView() {
        released = true
        CastContext.getSharedInstance(requireContext()).sessionManager.removeSessionManagerListener(castSessionListener)
        unbindCastService()
        exoPlayer?.release()
        exoPlayer = null
        super.onDestroyView()
    }

    private fun createPlayer(): SimpleExoPlayer {
        val player = SimpleExoPlayer.Builder(requireContext())
            .setTrackSelector(DefaultTrackSelectorFactory())
            .setLoadControl(LoadControlFactory())
            .build()
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                binding.root.post(FlagLoadingRunnable(this@LiveStreamVideoFragment, state == Player.STATE_BUFFERING))
                if (state == Player.STATE_ENDED) viewLifecycleOwner.lifecycleScope.launch { onPlayerStateChangedRetry() }
            }

            override fun onPlayerError(error: ExoPlaybackException) {
                viewLifecycleOwner.lifecycleScope.launch { onPlayerErrorRetry() }
            }
        })
        binding.playerView.player = player
        exoPlayer = player
        released = false
        return player
    }

    /** Plays the current stream again from its source. */
    fun restartPlayback() {
        val source = streamCallback?.streamSource ?: return
        val player = exoPlayer ?: createPlayer()
        player.setMediaItem(MediaItem.fromUri(source))
        player.prepare()
        player.playWhenReady = true
    }

    /** Local playback after a cast session ended. */
    fun restartLocalPlayback() {
        unbindCastService()
        binding.playerView.player = exoPlayer
        restartPlayback()
    }

    fun setCastingActive(active: Boolean) {
        isCasting = active
        castState.isActive = active
    }

    fun onCastSessionStarted() {
        setCastingActive(true)
        binding.castRoot.visibility = View.VISIBLE
        exoPlayer?.stop()
        // The cast service plays the stream on the TV; once bound, its player drives the view.
        val intent = Intent(requireContext(), CastService::class.java)
            .putExtra(CastService.KEY_STREAM_URL, viewModel.eventHlsUrl.value)
            .putExtra(CastService.KEY_STREAM_TITLE, viewModel.streamData.value?.title)
            .putExtra(CastService.KEY_POSTER_URL, viewModel.streamData.value?.imagePreview)
        unbindCastService()
        castConnection = CastServiceConnection(this).also { requireContext().bindService(intent, it, Context.BIND_AUTO_CREATE) }
    }

    private fun unbindCastService() {
        castConnection?.let { requireContext().unbindService(it) }
        castConnection = null
    }

    /** Joins the Agora channel of the stream as audience. */
    fun joinChannel(agoraToken: String, channelTokenUserAccount: String?, userId: Int?) {
        AgoraChannelController.joinChannel(userId ?: 0, channelTokenUserAccount ?: "", agoraToken)
    }

    /** Applies the next channel: its token and name, the resolution and whether the layout stays. */
    fun applyChannelState(channelToken: String, channelName: String?, resolution: Int, sameLayout: Boolean) {
        if (!sameLayout) binding.videoGridContainer.removeAllViews()
        binding.agoraAudienceOnlyVideoContainer.visibility = View.VISIBLE
        binding.playerView.visibility = View.GONE
        exoPlayer?.stop()
        if (viewModel.isCoHostRequested) broadcastAsCohost(channelToken)
    }

    fun onReportIdReceived() {
        android.widget.Toast.makeText(requireContext(), com.telvazo.live.legacy.R.string.report_sent, android.widget.Toast.LENGTH_SHORT).show()
    }

    fun setReportInProgress(inProgress: Boolean) {
        reportInProgress = inProgress
    }

    fun currentResizeMode(): Int = binding.playerView.resizeMode

    /** Switches the video between fitting the screen and filling it. */
    fun toggleResizeMode() {
        binding.playerView.resizeMode =
            if (binding.playerView.resizeMode == AspectRatioFrameLayout.RESIZE_MODE_FIT) AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            else AspectRatioFrameLayout.RESIZE_MODE_FIT
    }

    /** A tap on the video toggles the player controls. */
    fun onVideoClick() {
        if (binding.playerView.isControllerVisible) binding.playerView.hideController() else binding.playerView.showController()
    }

    companion object {
        const val STABLE = 0
        const val DEFAULT_FLAG = 0
        const val DEFAULT_VALUE = 0
        const val REQUEST_CODE = 0
        const val defaultType = 0

        /** Plays [source] of the cast [liveCastId] at the given size. */
        @JvmStatic
        fun startPlayback(fragment: LiveStreamVideoFragment, source: String, liveCastId: Int, width: Int, height: Int) {
            val callback = fragment.StreamCallback(source).also {
                it.streamWidth = width
                it.streamHeight = height
            }
            fragment.streamCallback = callback
            if (fragment.isCasting) {
                fragment.castService?.onCDNSwitchURLChanged(source)
                return
            }
            fragment.restartPlayback()
        }
    }
}
