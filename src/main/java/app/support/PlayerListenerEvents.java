/*
 * Static no-op handlers, one for each ExoPlayer Player.Listener callback, each taking the listener
 * first and then that callback's own parameters. Every body is empty, so a call has no effect and
 * returns at once. No handler reads or stores its arguments and the class keeps no state, so the
 * handlers may be called in any order and any number of times. A listener that routes its
 * callbacks here ignores those player events.
 */
package app.support;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

/**
 * Empty handlers for {@link Player.Listener} callbacks.
 */
public final class PlayerListenerEvents {

    public static void onVideoSizeChanged(Player.Listener listener, VideoSize videoSize) {}

    public static void onVolumeChanged(Player.Listener listener, float volume) {}

    public static void onAudioAttributesChanged(Player.Listener listener, AudioAttributes audioAttributes) {}

    public static void onRepeatModeChanged(Player.Listener listener, int repeatMode) {}

    public static void onAvailableCommandsChanged(Player.Listener listener, Player.Commands availableCommands) {}

    /**
     * cues is a raw List; its elements are never read, so their type is never checked.
     */
    public static void onCues(Player.Listener listener, List cues) {}

    public static void onDeviceInfoChanged(Player.Listener listener, DeviceInfo deviceInfo) {}

    public static void onDeviceVolumeChanged(Player.Listener listener, int volume, boolean muted) {}

    /**
     * The player and the event set are both ignored, so no combined handling of several changes
     * happens here.
     */
    public static void onEvents(Player.Listener listener, Player player, Player.Events events) {}

    public static void onIsLoadingChanged(Player.Listener listener, boolean isLoading) {}

    public static void onIsPlayingChanged(Player.Listener listener, boolean isPlaying) {}

    public static void onMediaItemTransition(Player.Listener listener, MediaItem mediaItem, int reason) {}

    public static void onMediaMetadataChanged(Player.Listener listener, MediaMetadata mediaMetadata) {}

    public static void onMetadata(Player.Listener listener, Metadata metadata) {}

    /**
     * Both the new play-when-ready value and the reason for the change are dropped.
     */
    public static void onPlayWhenReadyChanged(Player.Listener listener, boolean playWhenReady, int reason) {}

    public static void onPlaybackParametersChanged(Player.Listener listener, PlaybackParameters playbackParameters) {}

    public static void onPlaybackStateChanged(Player.Listener listener, int playbackState) {}

    public static void onPlaybackSuppressionReasonChanged(Player.Listener listener, int playbackSuppressionReason) {}

    /**
     * The playback error is discarded, so a failure routed here is not reported anywhere.
     */
    public static void onPlayerError(Player.Listener listener, ExoPlaybackException error) {}

    /**
     * Old position, new position and the reason for the jump are all ignored.
     */
    public static void onPositionDiscontinuity(Player.Listener listener,
                                               Player.PositionInfo oldPosition,
                                               Player.PositionInfo newPosition,
                                               int reason) {}

    /**
     * Takes only the listener, since the first-frame notice has no payload.
     */
    public static void onRenderedFirstFrame(Player.Listener listener) {}

    public static void onSeekForwardIncrementChanged(Player.Listener listener, int seekForwardIncrementMs) {}

    public static void onShuffleModeEnabledChanged(Player.Listener listener, boolean shuffleModeEnabled) {}

    public static void onSkipSilenceEnabledChanged(Player.Listener listener, boolean skipSilenceEnabled) {}

    /**
     * Same raw List handling as onCues; the cue list is not inspected.
     */
    public static void onCuesListChanged(Player.Listener listener, List cues) {}

    public static void onSurfaceSizeChanged(Player.Listener listener, int width, int height) {}

    /**
     * Timeline changes are dropped whatever the reason code.
     */
    public static void onTimelineChanged(Player.Listener listener, Timeline timeline, int reason) {}

    /**
     * Track groups and selections are received but never read.
     */
    public static void onTracksChanged(Player.Listener listener,
                                       TrackGroupArray trackGroups,
                                       TrackSelectionArray trackSelections) {}

}
