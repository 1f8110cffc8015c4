// Stand-in for the Toro video list library (not served).
package im.ene.toro.media;

/** Where to resume a player: the window index (-1 unset), the position in ms and the volume. */
public final class PlaybackInfo {
    /** Stored for a player that completed, so it starts over next time. */
    public static final PlaybackInfo SCRAP = new PlaybackInfo();

    public int resumeWindow;
    public long resumePosition;
    public VolumeInfo volumeInfo;

    public PlaybackInfo() {
        this(-1, Long.MIN_VALUE + 1, new VolumeInfo(1.0f, false));
    }

    public PlaybackInfo(int resumeWindow, long resumePosition, VolumeInfo volumeInfo) {
        this.resumeWindow = resumeWindow;
        this.resumePosition = resumePosition;
        this.volumeInfo = new VolumeInfo(volumeInfo.volume, volumeInfo.mute);
    }
}
