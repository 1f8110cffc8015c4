/*
 * Listener base for an ExoPlayer that fixes how each playback event is treated and leaves four
 * hooks open. Only onPlayerError, onPlayerStateChanged, onPositionDiscontinuity(int) and
 * onTracksChanged are non-final, and all four are empty; every other method is final, so a
 * subclass cannot change what happens to cues, metadata, loading or repeat events. Of each
 * overloaded pair, the PositionInfo, two-argument timeline and VideoSize forms are handled and the
 * other forms are dropped.
 */
package app.support;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public class PlayerEventAdapter implements MediaEventListener {

    /**
     * Events with a body are passed on to the listener interface's default methods; empty bodies drop
     * the event.
     */
    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        MediaEventListener.super.onAvailableCommandsChanged(commands);
    }

    /**
     * Text cues are dropped, and since this is final a subclass cannot receive them here.
     */
    @Override
    public final void onCues(List<Cue> list) {
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        MediaEventListener.super.onEvents(player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        MediaEventListener.super.onIsLoadingChanged(isLoading);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        MediaEventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        MediaEventListener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        MediaEventListener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        MediaEventListener.super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        MediaEventListener.super.onPlaybackStateChanged(playbackState);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        MediaEventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    /**
     * Open hook: player errors reach a subclass only by overriding this, since the base ignores
     * them.
     */
    @Override
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {
    }

    /**
     * Open hook taking play-when-ready and state together; the separate onPlayWhenReadyChanged and
     * onPlaybackStateChanged go to the interface defaults.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    }

    /**
     * Open hook for the reason-only form; the three-argument form below is final and goes to the
     * default.
     */
    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        MediaEventListener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    /**
     * The list is passed on untyped to the default.
     */
    @Override
    public final void onStaticMetadataChanged(List list) {
        MediaEventListener.super.onStaticMetadataChanged(list);
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        MediaEventListener.super.onTimelineChanged(timeline, reason);
    }

    /**
     * The form with a manifest is dropped; only the two-argument form above is forwarded.
     */
    @Override
    public final void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    /**
     * Open hook: track changes reach a subclass only by overriding this.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
    }

    /**
     * The four-value size callback is dropped; sizes are handled through the VideoSize form below.
     */
    @Override
    public final void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        // Passes this adapter and the size to VideoListeners.notifyVideoSizeChanged rather than to
        // the interface default.
        VideoListeners.notifyVideoSizeChanged(this, videoSize);
    }
}
