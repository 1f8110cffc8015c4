/*
 * Plays one title on the Brightcove video view and keeps its watch position stored. onViewCreated
 * reads the intent's path and extras into fields, sets up the media controller, registers the
 * player event listeners and calls startPlayback. startPlayback picks the offline, trailer or
 * play-check route. The offline and trailer routes hand their video to selectMainVideo, which
 * waits for the stored watch detail before WatchDetailObserver takes over; the play-check route
 * goes through processPlayAPISuccessResult. Progress is written through sendPlaybackEvent, both
 * from the handler-driven updateRunnable and from the coroutine in startPeriodicWatchUpdates, and
 * the view's ON_DESTROY clears the handler and sets released and detached.
 */
package com.telvazo.android.presentation.video.fragment

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.support.AnalyticsEvent
import app.support.BrightcoveVideoFragment
import app.support.CallbackAdapter2
import app.support.CaptionsEventListener
import app.support.EventLogger2
import app.support.LogHub
import com.telvazo.common.utils.NetworkUtils
import app.support.PlayerOptionsDialog
import app.support.StateChangeHandler
import app.support.VideoPlayerEventListener
import app.support.VideoEventListener
import app.support.VideoEventListener2
import app.support.VideoPlayerEventListener2
import app.support.VideoSizeListener
import com.brightcove.player.captioning.BrightcoveCaptionFormat
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventType
import com.brightcove.player.mediacontroller.BrightcoveMediaController
import com.brightcove.player.model.Video
import com.brightcove.player.view.BaseVideoView
import com.google.android.gms.cast.MediaMetadata
import com.google.gson.Gson
import com.telvazo.android.GoPlay
import com.telvazo.android.R
import com.telvazo.android.data.models.details.AVODAdMedia
import com.telvazo.android.data.models.details.AVODDetailModel
import com.telvazo.android.data.models.details.AVODHeader
import com.telvazo.android.data.models.network.Errors
import com.telvazo.android.data.models.play.PlayCuePoint
import com.telvazo.android.data.models.video.WatchDetail
import com.telvazo.android.databinding.FragmentGoVideoPlayerBinding
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel
import com.telvazo.android.presentation.video.activity.GoVideoPlayerActivity
import com.telvazo.android.presentation.video.datamodel.AdsVideo
import com.telvazo.android.presentation.video.viewmodel.GoVideoPlayerFragmentViewModel
import com.telvazo.common.ContentType
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * The player screen of [GoVideoPlayerActivity]. It reads the deep link (`goplay://play/...`) and
 * the extras, asks the play API whether the title may be played (a refusal goes back to the
 * details page as [PlayError]), then queues the ad (if any) and the video on the player, resumes
 * from the stored watch position and keeps writing the watch progress.
 */
class GoVideoPlayerFragment : BrightcoveVideoFragment(), EventLogger2 {

    /** Where a seek came from, for the seek analytics. */
    enum class SeekAction { SEEK_BAR, CUE_POINT }

    /** Where the video comes from. */
    enum class VideoType { ONLINE, OFFLINE }

    /** The play API refused the title; the details page shows these errors. */
    class PlayError(val errors: List<Errors>, val catalogId: String)

    /**
     * Built by getPlaybackConfig from isEndOverlayEnabled.
     */
    class PlaybackConfig(val isEnabled: Boolean)

    /**
     * lateinit: reading one before injection throws.
     */
    @Inject lateinit var viewModel: GoVideoPlayerFragmentViewModel
    @Inject lateinit var offlineAssetViewModel: OfflineAssetViewModel
    @Inject lateinit var networkUtils: NetworkUtils

    lateinit var binding: FragmentGoVideoPlayerBinding
    @JvmField var videoPlayerActivity: GoVideoPlayerActivity? = null
    @JvmField var optionDialog: PlayerOptionsDialog? = null
    @JvmField var controlContainer: View? = null

    /**
     * The key for the play check and for every watch-progress write; an empty value stops
     * sendPlaybackEvent from writing.
     */
    @JvmField var videoUId: String = ""
    /**
     * Filled from the deep link's uid path; playNextEpisode overwrites it with the next asset id.
     */
    @JvmField var videoUIdFromPath: String = ""
    @JvmField var videoIdFromPath: String = ""
    @JvmField var videoRefId: String = ""
    /**
     * Non-empty means a downloaded video: startPlayback takes the offline route and readArguments
     * sets videoType to OFFLINE.
     */
    @JvmField var offlineVideoId: String = ""
    @JvmField var contentId: String? = null
    @JvmField var title: CharSequence? = null
    /**
     * Taken from the extras, else a new random UUID on each readArguments call.
     */
    @JvmField var playSessionId: String = ""
    @JvmField var contentType: ContentType = ContentType.MOVIE
    @JvmField var videoType: VideoType = VideoType.ONLINE
    @JvmField var mediaMetadata: MediaMetadata? = null
    @JvmField var castStateLiveData: LiveData<Int>? = null
    @JvmField val castStateObserver = StateChangeHandler(this, 2)

    @JvmField var avodDetailModel: AVODDetailModel? = null
    @JvmField var adMedia: AVODAdMedia? = null
    @JvmField var cuePoints: List<PlayCuePoint> = emptyList()
    @JvmField var currentCuePoint: PlayCuePoint? = null
    @JvmField var subtitleLanguage: String? = null
    @JvmField var subtitlesPending = false
    @JvmField var hasDonation = false
    @JvmField var isEndOverlayEnabled = false
    @JvmField var isPlaybackReady = false
    @JvmField var isVideoCompleted = false
    @JvmField var isPlaybackActive = false
    @JvmField var autoPlay = true
    @JvmField var released = false
    @JvmField var detached = false
    @JvmField val busy = AtomicBoolean(false)

    @JvmField var seekAction = SeekAction.SEEK_BAR
    @JvmField var seekStartPosition = 0
    @JvmField var seekEndPosition = 0
    @JvmField var seekProgress = 0
    @JvmField var playheadPosition = 0
    @JvmField var lastSeekPosition = 0
    @JvmField var lastPlayheadPosition = 0
    @JvmField var lastState = -1
    @JvmField var pendingCount = 0
    @JvmField var retryCount = 0
    @JvmField var watchStartMillis = 0L

    /**
     * Cancelled by playNextEpisode before the next play check starts.
     */
    @JvmField var loadJob: Job? = null
    @JvmField var periodicUpdateJob: Job? = null
    /**
     * Guards scheduleDelayedTask so that at most one updateRunnable is pending on the handler at a
     * time.
     */
    @JvmField var periodicUpdateScheduled = false
    /**
     * Bound to the main looper, so both runnables run on the UI thread; the view's ON_DESTROY
     * removes everything posted to it.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /** Writes the watch progress while playing, every [progressInterval] ms. */
    @JvmField val updateRunnable = Runnable {
        // Cleared first so the reschedule below gets past the guard in scheduleDelayedTask.
        periodicUpdateScheduled = false
        sendPlaybackEvent(false, null, videoView.currentVideo)
        // Reschedules only while playing; once paused, the chain stops until scheduleDelayedTask
        // is called again.
        if (videoView.isPlaying) scheduleDelayedTask()
    }

    /** Hides the controls a while after they were shown, while playing. */
    @JvmField val progressRunnable = Runnable {
        if (videoView.isPlaying) videoView.brightcoveMediaController?.hide()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGoVideoPlayerBinding.inflate(inflater, container, false)
        videoView = binding.videoView
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when hosted by another activity, which also skips the cast branch below.
        videoPlayerActivity = activity as? GoVideoPlayerActivity
        // Observed on the view lifecycle, not the fragment's, so each view created through
        // onViewCreated gets its own observer.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                released = true
                detached = true
                // Passing null removes every pending updateRunnable and progressRunnable, so
                // neither touches the destroyed view.
                handler.removeCallbacksAndMessages(null)
            }
        })
        // Must run before setupVideoView and startPlayback, which read the ids it fills.
        readArguments()
        // With the cast metadata its caller hands on (the home's continue watching), a TV that gets
        // connected takes the play: StateChangeHandler 2 casts the title and opens the cast controls.
        val castState = videoPlayerActivity?.castPlayerController?._castStateLiveData
        // Needs both the activity's cast state and metadata from the extras; otherwise no cast
        // observer is added.
        if (castState != null && mediaMetadata != null) {
            castStateLiveData = castState
            @Suppress("UNCHECKED_CAST")
            castState.observe(viewLifecycleOwner, castStateObserver as Observer<Int>)
        }
        // The id only goes to the log in setupVideoView; the path uid is preferred over the
        // resolved videoUId.
        setupVideoView(videoView, videoUIdFromPath.ifEmpty { videoUId })
        addListeners()
        // The loader stays until onPlayResultProcessed, a progress event or a playback error hides
        // it.
        showLoader()
        startPlayback()
    }


    /** The deep link path and the extras of the activity. */
    private fun readArguments() {
        // With no extras, reads come from an empty Bundle and give null or default values.
        val extras = activity?.intent?.extras ?: Bundle()
        val uri: Uri? = activity?.intent?.data
        val segments = uri?.pathSegments.orEmpty()
        // Only the first matching case applies. Example: a path of uid/abc sets videoUIdFromPath
        // to abc, while a path of xyz/120 sets videoRefId to xyz.
        when {
            segments.size >= 2 && segments[0] == "videoId" -> videoIdFromPath = segments[1]
            segments.size >= 2 && segments[0] == "uid" -> videoUIdFromPath = segments[1]
            segments.size >= 2 && segments[0] == "offline" -> offlineVideoId = segments[1]
            segments.isNotEmpty() -> videoRefId = segments[0]
        }
        // A reference-id path with a second segment uses that segment as start_at, written both to
        // the local extras and onto the intent; xyz/120 gives start_at 120, while xyz alone gives
        // none.
        if (segments.size >= 2 && videoRefId.isNotEmpty()) {
            extras.putString("start_at", segments[1])
            activity?.intent?.putExtra("start_at", segments[1])
        }
        // The path's videoId wins; otherwise the video_id extra is used, else an empty string.
        videoIdFromPath = videoIdFromPath.ifEmpty { extras.getString("video_id").orEmpty() }
        // Precedence: the EXTRA_VIDEO_UID extra, then the uid path segment, then the reference id.
        videoUId = extras.getString("EXTRA_VIDEO_UID") ?: videoUIdFromPath.ifEmpty { videoRefId }
        contentId = extras.getString("detail_id")
        playSessionId = extras.getString("EXTRA_PLAY_SESSION_ID") ?: UUID.randomUUID().toString()
        title = extras.getString("title")
        hasDonation = extras.getBoolean("has_donation")
        // Matched on the enum name, ignoring case; a missing or unknown value gives MOVIE.
        contentType = ContentType.values().firstOrNull {
            it.name.equals(extras.getString("extra_content_type"), ignoreCase = true)
        } ?: ContentType.MOVIE
        mediaMetadata = extras.getParcelable("media_metadata_for_cast")
        avodDetailModel = extras.getSerializable("ads_detail") as? AVODDetailModel
        @Suppress("UNCHECKED_CAST")
        cuePoints = (extras.getSerializable("cue_points") as? Array<PlayCuePoint>)?.toList().orEmpty()
        if (offlineVideoId.isNotEmpty()) videoType = VideoType.OFFLINE
    }

    private fun addListeners() {
        val emitter = videoView.eventEmitter
        emitter.on(EventType.DID_PLAY, VideoPlayerEventListener(this, 0))
        emitter.on(EventType.DID_PAUSE, VideoPlayerEventListener2(this, 0))
        emitter.on(EventType.ERROR, VideoPlayerEventListener2(this, 1))
        emitter.on(EventType.DID_HIDE_MEDIA_CONTROLS, VideoPlayerEventListener2(this, 2))
        emitter.on("selectClosedCaptionTrack", VideoPlayerEventListener2(this, 2))
        emitter.on(EventType.COMPLETED, VideoEventListener(this, 0))
        emitter.on(EventType.BUFFERING_STARTED, VideoEventListener2(this, 1))
        emitter.on("captionsLanguages", VideoEventListener2(this, 0))
        emitter.on("toggleClosedCaptions", CaptionsEventListener(this, 0))
        emitter.on(EventType.DID_SET_VIDEO, PlaybackEventListener(this, 0))
        emitter.on(EventType.SEEK_TO, PlaybackEventListener(this, 1))
        emitter.on(EventType.DID_SEEK_TO, CallbackAdapter2(this, 0))
        emitter.on(EventType.DID_SEEK_TO, PlaybackStateListener(this, 0))
        emitter.on(EventType.DID_SHOW_MEDIA_CONTROLS, PlaybackStateListener(this, 1))
        emitter.on("progress", ProgressEventListener(this, 2))
        emitter.on("progress", ProgressEventListener(this, 1))
        binding.cuePointButton.setOnClickListener { onCuePointClicked() }
    }

    /**
     * Online titles go through the play check first; a trailer plays its video id as it is; a
     * downloaded video plays from the offline catalogue.
     */
    fun startPlayback() {
        // Only the first matching case runs, so an offline id outranks a trailer id and both
        // outrank the play check; with none of the three, playback is refused with an empty error
        // list.
        when {
            offlineVideoId.isNotEmpty() ->
                offlineAssetViewModel.getOfflineVideo(offlineVideoId).observe(viewLifecycleOwner) {
                    // The LiveData emits only when the catalog finds the video, so a missing
                    // download leaves the loader showing.
                    selectMainVideo(listOf(it))
                    onPlayResultProcessed()
                }
            contentType == ContentType.TRAILER && videoIdFromPath.isNotEmpty() ->
                viewModel.getVideo(videoIdFromPath).observe(viewLifecycleOwner) {
                    selectMainVideo(listOf(it))
                    onPlayResultProcessed()
                }
            videoUId.isNotEmpty() ->
                viewModel.play(videoUId).observe(viewLifecycleOwner) { outcome ->
                    when (outcome) {
                        is GoVideoPlayerFragmentViewModel.PlayOutcome.PlayOutcomeSuccess -> {
                            // The play result's cue points and title are used only when the extras
                            // gave none.
                            if (cuePoints.isEmpty()) cuePoints = outcome.data.cuePoints.orEmpty()
                            if (title.isNullOrEmpty()) title = outcome.data.title
                            viewLifecycleOwner.lifecycleScope.launch {
                                // The catalog id falls back to videoUId when no detail_id extra
                                // was passed.
                                processPlayAPISuccessResult(contentId ?: videoUId, outcome, videoUId)
                            }
                        }
                        is GoVideoPlayerFragmentViewModel.PlayOutcome.PlayOutcomeError ->
                            refusePlayback(outcome.errors)
                    }
                }
            else -> refusePlayback(emptyList())
        }
    }

    /** No right to play: the errors go to the details page, which shows them, and this closes. */
    private fun refusePlayback(errors: List<Errors>) {
        LogHub.error("play refused for $videoUId: $errors")
        // Left on GoPlay so the details page can read it after this activity finishes.
        GoPlay.pendingPlayError = PlayError(errors, videoUId)
        // With no errors for the details page to show, a generic toast is shown here instead.
        if (errors.isEmpty()) {
            context?.let { Toast.makeText(it, R.string.video_player_error, Toast.LENGTH_SHORT).show() }
        }
        activity?.finish()
    }

    /** The ads for this title: the ones passed by the details page, else from the ads API. */
    suspend fun getAds(detailId: String): List<AVODDetailModel> {
        // Ads passed from the details page skip the API call entirely.
        avodDetailModel?.let { return listOf(it) }
        // The ads API gets the JSON of AVODHeader(detailId), UTF-8 encoded and Base64 without line
        // breaks.
        val header = Base64.encodeToString(
            Gson().toJson(AVODHeader(detailId)).toByteArray(Charsets.UTF_8), Base64.NO_WRAP
        )
        return viewModel.getAds(header)
    }

    fun onPlayResultProcessed() {
        hideLoader()
    }

    /** Queues the videos once the stored watch position of the title is known. */
    fun selectMainVideo(videos: List<Video>) {
        val watchData = viewModel.observeWatchDetail(videoUId)
        // A null LiveData or an empty uid hands the videos on at once, with no stored position.
        if (watchData == null || videoUId.isEmpty()) {
            WatchDetailObserver(this, videos, null).onChanged(null)
            return
        }
        watchData.observe(viewLifecycleOwner, WatchDetailObserver(this, videos, watchData))
    }

    fun setupVideoView(view: BaseVideoView, uId: String) {
        LogHub.verbose("setupVideoView $uId")
        // A later call keeps the existing controller and only replaces the size listener.
        if (view.brightcoveMediaController == null) {
            val controller = BrightcoveMediaController(view, R.layout.media_controller_go_video)
            view.setMediaController(controller)
            // Looked up inside the video view once the custom controller layout is set; if it is
            // null, updateControlBarMargins does nothing.
            controlContainer = view.findViewById(R.id.control_bar)
        }
        view.setOnVideoViewSizeChangedListener(VideoSizeListener(this))
    }

    /** Keeps the control bar above the cue point button. */
    fun updateControlBarMargins() {
        val bar = controlContainer ?: return
        val params = bar.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Example: a visible cue point button 120 px high gives the bar a 120 px bottom margin;
        // when the button is hidden, the margin returns to 0.
        val bottom = if (binding.cuePointButton.visibility == View.VISIBLE) binding.cuePointButton.height else 0
        // Layout params are reassigned only on change, so no needless layout request is made.
        if (params.bottomMargin != bottom) {
            params.bottomMargin = bottom
            bar.layoutParams = params
        }
    }

    fun showPlayControls() {
        videoView.brightcoveMediaController?.show()
        // Removing first restarts the hide timer, so the controls stay for progressInterval, 10 s,
        // after the latest show.
        handler.removeCallbacks(progressRunnable)
        handler.postDelayed(progressRunnable, progressInterval.toLong())
    }

    fun scheduleDelayedTask() {
        if (periodicUpdateScheduled) return
        periodicUpdateScheduled = true
        handler.postDelayed(updateRunnable, progressInterval.toLong())
    }

    fun showLoader() {
        binding.loader.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding.loader.visibility = View.GONE
    }

    /** Progress of the content: the loader goes once the video moves. */
    fun handlePlaybackEvent(event: Event) {
        lastPlayheadPosition = event.getIntegerProperty("playheadPosition")
        // Any progress hides the loader that showLoader put up.
        hideLoader()
    }

    fun onPlaybackError(event: Event) {
        LogHub.error("playback error $event")
        hideLoader()
        // The periodic coroutine keeps running after an error, but it writes only while the view
        // is playing.
        isPlaybackActive = false
        context?.let { Toast.makeText(it, R.string.video_player_error, Toast.LENGTH_SHORT).show() }
    }

    /** Writes the watch position every [progressInterval] ms while the screen is open. */
    fun startPeriodicWatchUpdates() {
        isPlaybackActive = true
        // Cancelling the previous job first leaves a single writer loop, even when playback starts
        // again.
        periodicUpdateJob?.cancel()
        periodicUpdateJob = viewLifecycleOwner.lifecycleScope.launch {
            // The loop runs in the view lifecycle scope, so it ends when the view is destroyed.
            while (isActive) {
                delay(progressInterval.toLong())
                if (videoView.isPlaying) sendPlaybackEvent(false, null, videoView.currentVideo)
            }
        }
    }

    /** Stores the watch position of the content (never of an ad) for resume and history sync. */
    fun sendPlaybackEvent(completed: Boolean, event: Event?, currentVideo: Video?) {
        // An empty videoUId skips the write as well as an ad.
        if (currentVideo is AdsVideo || videoUId.isEmpty()) return
        // Uses the event's playheadPosition when it is an Int; otherwise the view's current
        // position.
        val position = event?.properties?.get("playheadPosition") as? Int ?: videoView.currentPosition
        // The offline flag comes from videoType, so positions written from a download are marked
        // as offline.
        viewModel.reportWatchDetail(
            WatchDetail.create(
                videoUId, watchStartMillis, position.toString(), completed, subtitleLanguage,
                videoType == VideoType.OFFLINE, 0L, 0L
            )
        )
    }

    fun sendWatchEvent(video: Video, completed: Boolean) {
        sendPlaybackEvent(completed, null, video)
    }

    /** Continues with the next episode: a new play check for it. */
    fun playNextEpisode(assetId: String) {
        // Everything tied to the current title is cancelled or cleared before the new play check,
        // so no earlier write or load runs against the new uid.
        loadJob?.cancel()
        periodicUpdateJob?.cancel()
        handler.removeCallbacks(updateRunnable)
        // Reset by hand because removing updateRunnable skips the clearing that the runnable
        // itself does.
        periodicUpdateScheduled = false
        videoView.clear()
        videoUId = assetId
        // Both ids point to the new asset; startPlayback reads videoUId.
        videoUIdFromPath = assetId
        // Cleared so the next play result's cue points are taken, since startPlayback only fills
        // an empty list.
        cuePoints = emptyList()
        currentCuePoint = null
        autoPlay = true
        showLoader()
        startPlayback()
    }

    /** Runs the next-episode cue after [autoPlay] seconds. */
    fun scheduleCuePoint(autoPlay: Int, cuePoint: PlayCuePoint): Job =
        viewLifecycleOwner.lifecycleScope.launch { updateCuePoints(autoPlay, cuePoint) }

    private fun onCuePointClicked() {
        val cuePoint = currentCuePoint ?: return
        // A next-episode cue with a next asset id restarts playback for that asset; any other cue
        // with an end time seeks to it.
        if (cuePoint.cueType.equals("next-episode", ignoreCase = true) && cuePoint.nextAssetId != null) {
            playNextEpisode(cuePoint.nextAssetId)
            return
        }
        val end = cuePoint.endAt ?: return
        // Set before seeking so the seek is tagged as a cue point seek for the analytics.
        seekAction = SeekAction.CUE_POINT
        // endAt is taken as seconds: an endAt of 95 seeks to 95000 ms.
        videoView.seekTo(end * 1000)
    }

    /** The subtitles of the current video: (source, format) pairs. */
    fun getSubtitles(): ArrayList<Pair<Uri, BrightcoveCaptionFormat>> {
        @Suppress("UNCHECKED_CAST")
        val sources = videoView.currentVideo?.properties?.get("captionSources") as? List<Pair<Uri, BrightcoveCaptionFormat>>
        return ArrayList(sources.orEmpty())
    }

    fun buildSubtitleOptions(subtitles: ArrayList<Pair<Uri, BrightcoveCaptionFormat>>): ArrayList<Any> {
        val options = ArrayList<Any>()
        options.addAll(subtitles)
        return options
    }

    fun subtitleClickListener(subtitlePair: Pair<Uri, BrightcoveCaptionFormat>?, lang: String?) {
        // The dialog closes whichever option was picked.
        optionDialog?.dismiss()
        // A null pair means subtitles off: the language is cleared and closed captions are toggled
        // off.
        if (subtitlePair == null) {
            subtitleLanguage = null
            videoView.eventEmitter.emit("toggleClosedCaptions", mapOf("boolean" to false))
            return
        }
        // The given language wins over the caption format's own.
        subtitleLanguage = lang ?: subtitlePair.second.language()
        videoView.eventEmitter.emit(
            "selectClosedCaptionTrack", mapOf("captionFormat" to subtitlePair.second)
        )
    }

    /** Turns on the subtitle of this language when the video has it. */
    fun setSubtitleLanguage(language: String) {
        subtitleLanguage = language
        // Languages must match exactly; with no match, only subtitleLanguage changes and no track
        // is selected.
        getSubtitles().firstOrNull { it.second.language() == language }?.let {
            viewModel.loadSubtitles(it)
            videoView.eventEmitter.emit("selectClosedCaptionTrack", mapOf("captionFormat" to it.second))
        }
    }

    /** The subtitle language passed with the link, if any. */
    fun applyExtraSubtitle() {
        activity?.intent?.extras?.getString("subtitle")?.let(::setSubtitleLanguage)
    }

    fun getPlaybackConfig(): PlaybackConfig = PlaybackConfig(isEndOverlayEnabled)

    fun getAnalyticsScreenName(): String = "CATALOGUE_PLAYER_PAGE"

    override fun logEvent(analyticsEvent: AnalyticsEvent) {
        // Logged, then passed on to the activity only when it is an EventLogger2.
        LogHub.verbose("event $analyticsEvent")
        (activity as? EventLogger2)?.logEvent(analyticsEvent)
    }

    companion object {
        const val initialIndex = 0
        /** Interval of the watch progress updates, in ms. */
        const val progressInterval = 10_000

        /** Where a seek ended, for the seek analytics. */
        @JvmStatic
        fun storeSeekProgress(fragment: GoVideoPlayerFragment, event: Event) {
            // Seeks during an ad are not stored.
            if (fragment.videoView.currentVideo is AdsVideo) return
            fragment.seekEndPosition = event.getIntegerProperty("seekPosition")
            // After a content seek, seekProgress and seekEndPosition hold the same value.
            fragment.seekProgress = fragment.seekEndPosition
        }
    }
}
