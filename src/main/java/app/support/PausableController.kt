/*
 * Runs one feed item's video through the Toro ToroPlayer contract, using an ExoPlayerViewHelper
 * that initialize() builds from mediaUri and reuses until release() sets it to null. play() starts
 * the player and then may hold it paused again, based on the item's playStates entry and the
 * bookshelf page index. onCompleted() releases the player, marks the item completed and calls
 * updateReplayVisibility(), which swaps the video for a replay poster. Both playStates and
 * volumeStates are keyed by currentIndex. When the helper exists, release() detaches every
 * listener group, stops the player and returns it to its creator's pool.
 */
package app.support

import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pools
import com.obvaria.app.util.PosterWithBadgeView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.telvazo.agora.R
import com.telvazo.android.common.bookshelf.BookshelfUtils
import com.telvazo.android.presentation.home.adapter.adaptermodel.DataModelUtils
import com.telvazo.android.presentation.home.adapter.epoxy.KotlinEpoxyPlayerHolder
import com.telvazo.common.views.DescriptionImageView
import im.ene.toro.ToroPlayer
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.media.VolumeInfo
import im.ene.toro.widget.Container
import java.util.Locale

class PausableController : KotlinEpoxyPlayerHolder(), ToroPlayer {
  val parent: ConstraintLayout by bind(R.id.parent)
  /**
   * Toro orders its players by this value, which is whatever currentIndex holds (1 unless
   * reassigned).
   */
  override fun getPlayerOrder(): Int {
    return currentIndex
  }

  override fun wantsToPlay(): Boolean {
    // The comparison is inclusive. A visible fraction of 0.85 asks to play, and 0.84 does not.
    return PlayerVisibilityUtils.calculateVisibleFraction(this, parent) >= 0.85
  }

  /**
   * This key selects the entries in playStates and volumeStates, so items that share an index
   * share state.
   */
  var currentIndex: Int = 1

  val playerView: PlayerView by bind(com.telvazo.android.R.id.fb_video_player)
  private val playerController: PlayerControlView by bind(com.telvazo.common.R.id.exo_controller)
  val playProgress: ProgressBar by bind(com.telvazo.android.R.id.progress_watched)
  private val replayLayout: ConstraintLayout by bind(com.telvazo.android.R.id.cl_replay_layout)
  private val posterWithBadgeView: PosterWithBadgeView by bind(com.telvazo.common.R.id.feed_poster_with_badge)
  private val videoThumbnail: DescriptionImageView by bind(com.telvazo.android.R.id.feed_item_image)
  private val replayTrailerBtn: ImageView by bind(com.telvazo.android.R.id.iv_replay)

  val stateListener = PlayerStateListener()
  lateinit var playbackInfo: PlaybackInfo
  var exoPlayerHelper: ExoPlayerViewHelper? = null
  var mediaUri: Uri? = null
  /**
   * The first flag means manually paused and the second means completed, as play() reads them.
   * With no entry, play() leaves playback running and updateReplayVisibility() shows the video.
   */
  var playStates = mutableMapOf<Int, Pair<Boolean, Boolean>>()
  /**
   * A missing entry is read as true in onPlaying() and initialize().
   */
  var volumeStates = mutableMapOf<Int, Boolean>()
  lateinit var bookshelfUtils: BookshelfUtils
  lateinit var containerModel: ContainerItem
  var container: Container? = null

  /**
   * initialize() registers this with the helper when it creates one.
   */
  val playerEventListener = object : ToroPlayer.EventListener {
    override fun onCompleted() {
      LogHub.verbose("onCompleted: ")
      // Release runs before the state is marked completed. It nulls exoPlayerHelper, so the next
      // initialize() builds a fresh helper.
      release()
      playStates[currentIndex] = Pair(false, true)
      updateReplayVisibility()
    }

    override fun onPlaying() {
      LogHub.verbose("onPlaying: ")
      // onPlaying can fire before initialize() has assigned playbackInfo. Without this check the lateinit
      // access would throw.
      if (this@PausableController::playbackInfo.isInitialized) {
        playbackInfo.volumeInfo.mute = volumeStates[currentIndex] ?: true
      }
    }

    override fun onBuffering() {
      LogHub.verbose("onBuffering: ")
    }

    override fun onFirstFrameRendered() {
      LogHub.verbose("onFirstFrameRendered: ")
    }

    override fun onPaused() {
      LogHub.verbose("onPaused: ")
    }
  }

  val volumeListener = VolumeChangeListener(this)
  val progressListener = ForwardingListener2(this, 6)

  /**
   * initialize() calls this each time it binds the view, so the controller and button handlers are
   * installed again on every initialize.
   */
  override fun c(): PlayerView {
    playerController.apply {
      // A minimum interval of 33 ms allows about 30 time-bar updates per second.
      setTimeBarMinUpdateInterval(33)
      setProgressUpdateListener(progressListener)
    }
    playerView.findViewById<ImageButton>(com.telvazo.common.R.id.exo_pause)
      .setOnClickListener(DispatchingClickListener(this, 2))
    playerView.findViewById<ImageButton>(com.telvazo.common.R.id.exo_play)
      .setOnClickListener {
        // Clears the manual pause that play() checks; the completion flag stays.
        playStates[currentIndex] = false to (playStates[currentIndex]?.second ?: false)
        play()
      }

    return playerView
  }

  /**
   * It refreshes the playable's info first, then returns a copy of it. Before initialize() or
   * after release() there is no helper, so a default PlaybackInfo is returned.
   */
  override fun getCurrentPlaybackInfo(): PlaybackInfo {
    return exoPlayerHelper?.run {
        playable.updatePlaybackInfo()
        val current = playable.playbackInfo
        PlaybackInfo(current.resumeWindow, current.resumePosition, current.volumeInfo)
      } ?: PlaybackInfo()
  }

  override fun initialize(container: Container, info: PlaybackInfo) {
    // mediaUri must be set before initialize(), because the helper is built from it.
    if (mediaUri == null) throw IllegalStateException("mediaUri is null.")
    // The stored mute flag is written into the incoming info. The block below then copies that
    // info onto the player.
    info.volumeInfo.mute = volumeStates[currentIndex] ?: true
    this.container = container
    playbackInfo = info
    if (exoPlayerHelper == null) {
      exoPlayerHelper = ExoPlayerViewHelper(this, mediaUri!!).apply {
        stateListeners.add(stateListener)
        getEventListeners().add(playerEventListener)
        if (volumeChangeListeners == null) volumeChangeListeners = ToroPlayer.VolumeChangeListeners()
        volumeChangeListeners.add(volumeListener)
      }
    }
    exoPlayerHelper!!.run {
      this.container = container
      playable.playbackInfo.resumeWindow = info.resumeWindow
      playable.playbackInfo.resumePosition = info.resumePosition
      val volume = info.volumeInfo
      // Volume is pushed to the player here only when it differs. The block that follows applies
      // it again in any case.
      if (playable.playbackInfo.volumeInfo != volume) {
        playable.playbackInfo.volumeInfo.mute = volume.mute
        playable.playbackInfo.volumeInfo.volume = volume.volume
        playable.player?.let { player -> im.ene.toro.exoplayer.ToroExo.setVolumeInfo(player, playable.playbackInfo.volumeInfo) }
      }
      playable.player?.let { player ->
        im.ene.toro.exoplayer.ToroExo.setVolumeInfo(player, playable.playbackInfo.volumeInfo)
        // Only seek when a resume window is set
        if (playable.playbackInfo.resumeWindow != -1) player.seekTo(playable.playbackInfo.resumeWindow, playable.playbackInfo.resumePosition)
      }
      // The shared listener groups are added to the playable. A group is created first when absent
      // so that add() gets a non-null value.
      stateListeners?.let { listeners -> playable.listeners.add(listeners) }
      if (errorListeners == null) errorListeners = ToroPlayer.ErrorListeners()
      playable.errorListeners.add(errorListeners)
      if (volumeChangeListeners == null) volumeChangeListeners = ToroPlayer.VolumeChangeListeners()
      playable.volumeChangeListeners.add(volumeChangeListeners)
      // When lazyPrepare is set, preparing waits until play(), which always calls prepare().
      val prepareNow = !lazyPrepare
      // The callback is added only once. Re-entering initialize() must not register it twice.
      if (playable.listener == null) {
        val callback = playable.Listener()
        playable.listener = callback
        playable.listeners.add(callback)
      }
      if (prepareNow) {
        playable.prepare()
        val view = playable.playerView
        if (view != null) {
          if (view.player != playable.player) view.player = playable.player
        }
      }
      // Clearing the last track groups and the error flag stops a previous item's state from
      // carrying into this one.
      playable.lastSeenTrackGroupArray = null
      playable.inErrorState = false
      // player here is this holder, so the view bound is the one returned by c().
      playable.setPlayerView(player.c())
    }
  }

  /**
   * An entry whose completed flag is set shows the replay layout. For example, (false, true) hides
   * the video, while (true, false) or no entry shows it. The poster and thumbnail come from the
   * first element of containerModel.container, which is cast to AssetItem. This requires
   * containerModel and bookshelfUtils to be assigned.
   */
  fun updateReplayVisibility() {
    if (playStates[currentIndex] != null) {
      val state = playStates[currentIndex]
      if (state?.second == true) {
        replayLayout.visibility = View.VISIBLE
        playerView.visibility = View.INVISIBLE

        val mediaItem = DataModelUtils().from(containerModel.container)[0]
        val item = mediaItem as AssetItem
        posterWithBadgeView.bindItem(item, bookshelfUtils, 5)
        bookshelfUtils.requestManager
          .load(item.thumbnail)
          .apply(RequestOptions())
          .transition(DrawableTransitionOptions.withCrossFade())
          .into(videoThumbnail)
        replayTrailerBtn.setOnClickListener(ViewClickDispatcher2(this, 4))
      } else {
        replayLayout.visibility = View.INVISIBLE
        playerView.visibility = View.VISIBLE
      }
    } else {
      replayLayout.visibility = View.INVISIBLE
      playerView.visibility = View.VISIBLE
    }
  }

  override fun isPlaying(): Boolean {
    return exoPlayerHelper?.run {
      when {
        // This only reads playWhenReady, so a player that is still buffering with playWhenReady
        // true counts as playing.
        playable.player?.playWhenReady == true -> return true
        else -> false
      }
    } ?: false
  }

  override fun pause() {
    LogHub.verbose("pause")
    // The player stays prepared and attached to its view. This does not write to playStates.
    exoPlayerHelper?.run { playable.player?.playWhenReady = false }
  }

  /**
   * The order matters. The player is prepared, attached and set to play first, and the checks
   * below may then set playWhenReady back to false. If the helper exists but has no player after
   * prepare(), this throws.
   */
  override fun play() {
    LogHub.verbose("play ${mediaUri.toString()}")
    playerView.showController()
    exoPlayerHelper?.run {
      playable.prepare()
      val view = playable.playerView
      if (view != null) {
        if (view.player != playable.player) view.player = playable.player
      }
      val player = playable.player ?: throw NullPointerException("Playable#play(): Player is null!")
      player.playWhenReady = true
    }
    playStates[currentIndex]?.let {
      val manuallyPaused = it.first
      val completed = it.second
      // Example: after onCompleted() the entry is (false, true). Playback is held and the replay
      // layout stays visible.
      if (manuallyPaused || completed) {
        LogHub.verbose("was manually paused or completed")
        exoPlayerHelper?.run { playable.player?.playWhenReady = false }
        updateReplayVisibility()
      }
    }
    // bookshelfUtils may not be injected yet. When the page index reads 1 (not the home page),
    // playback is held paused.
    if (this::bookshelfUtils.isInitialized) {
      // bookshelfUtils is checked with isInitialized because it is lateinit.
      if (bookshelfUtils.pageIndex.get() == 1) {
        exoPlayerHelper?.run { playable.player?.playWhenReady = false }
      }
    }
  }

  override fun release() {
    exoPlayerHelper?.run {
      stateListeners.remove(stateListener)
      // Messages still queued on the helper's handler are dropped, so none of them run after
      // teardown.
      handler.removeCallbacksAndMessages(null)
      container = null
      playable.setPlayerView(null)
      if (volumeChangeListeners == null) volumeChangeListeners = ToroPlayer.VolumeChangeListeners()
      playable.volumeChangeListeners.remove(volumeChangeListeners)
      if (errorListeners == null) errorListeners = ToroPlayer.ErrorListeners()
      playable.errorListeners.remove(errorListeners)
      playable.listeners.remove(stateListeners)
      playable.listener?.let { callback ->
        playable.listeners.remove(callback)
        playable.listener = null
      }
      playable.setPlayerView(null)
      playable.player?.let { player ->
        im.ene.toro.exoplayer.ToroExo.setVolumeInfo(player, VolumeInfo(1.0f, false))
        // stop(true) also resets the player, dropping its media and position.
        player.stop(true)
        // The player's listeners are removed only if listenerApplied says they were added. The
        // flag is then cleared so they are not removed twice.
        if (playable.listenerApplied) {
          player.removeListener(playable.listeners)
          player.removeVideoListener(playable.listeners)
          player.removeTextOutput(playable.listeners)
          player.removeMetadataOutput(playable.listeners)
          if (player is im.ene.toro.exoplayer.ToroExoPlayer) {
            player.volumeChangeListeners?.remove(playable.volumeChangeListeners)
          }
          playable.listenerApplied = false
        }
        // A creator without a Context cannot reach the pools, so this throws before the player is
        // pooled.
        val context = playable.creator.context ?: throw NullPointerException("ExoCreator has no Context")
        val exo = im.ene.toro.exoplayer.ToroExo.with(context)
        val creator = playable.creator
        // Hand the player back to the pool of its creator
        var pool = exo.playerPools[creator] as Pools.Pool<SimpleExoPlayer>?
        if (pool == null) {
          // Each creator gets a pool on first release, sized MAX_POOL_SIZE. androidx SimplePool
          // throws if the same instance is released into it twice.
          pool = Pools.SimplePool<SimpleExoPlayer>(im.ene.toro.exoplayer.ToroExo.MAX_POOL_SIZE)
          exo.playerPools[creator] = pool
        }
        pool.release(player)
      }
      // These fields are reset so that the next prepare() must get a player again and prepare a
      // new source.
      playable.player = null
      playable.mediaSource = null
      playable.sourcePrepared = false
      playable.lastSeenTrackGroupArray = null
      playable.inErrorState = false
      // After this, release() does nothing until initialize() creates a new helper.
      exoPlayerHelper = null
    }
  }

  /**
   * This only logs state changes. initialize() attaches it to a new helper and release() removes
   * it.
   */
  class PlayerStateListener : PlayerEventAdapter() {
    override fun onPlayerStateChanged(
      playWhenReady: Boolean,
      playbackState: Int
    ) {
      // playbackState holds the ExoPlayer state constant as a number.
      LogHub.verbose("${Locale.getDefault()}, STATE: %d・PWR: %s", playbackState, playWhenReady)
    }
  }
}
