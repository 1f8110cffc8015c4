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

/**
 * Most callbacks are final; subclasses can only override onPlayerError, onPlayerStateChanged,
 * onPositionDiscontinuity(int) and onTracksChanged.
 */
public class PlayerEventAdapter implements MediaEventListener {

    /**
     * Events with a body are forwarded to PlayerEventNotifier with this adapter; empty bodies drop
     * the event.
     */
    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        PlayerEventNotifier.onAvailableCommandsChanged(this, commands);
    }

    @Override
    public final void onCues(List<Cue> list) {
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        PlayerEventNotifier.onEvents(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
        PlayerEventNotifier.onIsLoadingChanged(this, z);
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        PlayerEventNotifier.onIsPlayingChanged(this, z);
    }

    @Override
    public final void onLoadingChanged(boolean z) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        PlayerEventNotifier.onMediaItemTransition(this, mediaItem, i);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        PlayerEventNotifier.onMediaMetadataChanged(this, mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
        PlayerEventNotifier.onPlayWhenReadyChanged(this, z, i);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        PlayerEventNotifier.onPlaybackStateChanged(this, i);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
        PlayerEventNotifier.onPlaybackSuppressionReasonChanged(this, i);
    }

    @Override
    public void onPlayerError(ExoPlaybackException exoPlaybackException) {
    }

    @Override
    public void onPlayerStateChanged(boolean z, int i) {
    }

    @Override
    public void onPositionDiscontinuity(int i) {
    }

    /**
     * Only this three-argument form forwards; the single-int overload stays a no-op unless
     * overridden.
     */
    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        PlayerEventNotifier.onPositionDiscontinuity(this, positionInfo, positionInfo2, i);
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onStaticMetadataChanged(List list) {
        PlayerEventNotifier.onStaticMetadataChanged(this, list);
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        PlayerEventNotifier.onTimelineChanged(this, timeline, i);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, Object obj, int i) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {
    }

    @Override
    public final void onVideoSizeChanged(int i, int i2, int i3, float f) {
    }

    /**
     * Only the VideoSize overload forwards size changes; the four-argument form stays empty.
     */
    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        VideoListeners.notifyVideoSizeChanged(this, videoSize);
    }
}
