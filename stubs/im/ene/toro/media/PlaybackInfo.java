// Stand-in for the Toro video list library (not served).
package im.ene.toro.media;

/** Where to resume a player: a is the window index (-1 unset), b the position in ms, c the volume. */
public final class PlaybackInfo {
    /** Stored for a player that completed, so it starts over next time. */
    public static final PlaybackInfo SCRAP = new PlaybackInfo();

    public int a;
    public long b;
    public VolumeInfo c;

    public PlaybackInfo() {
        this(-1, Long.MIN_VALUE + 1, new VolumeInfo(1.0f, false));
    }

    public PlaybackInfo(int resumeWindow, long resumePosition, VolumeInfo volumeInfo) {
        this.a = resumeWindow;
        this.b = resumePosition;
        this.c = new VolumeInfo(volumeInfo.b, volumeInfo.a);
    }
}
