package app.support;

/**
 * Playback controls for a player view: play, pause, seek, speed and skip.
 */
public interface VideoPlayerControls {
    boolean isPlaying();

    void pause();

    void play();

    void seekTo(long j);

    void setEndTime(long j);

    void setLoading(boolean z);

    void setOnPlayPause(SingleArgFunction<? super Boolean, UnitValue> function1);

    void setPlayPauseIcon(boolean z);

    void setSpeed(int i);

    void skip(int i);
}
