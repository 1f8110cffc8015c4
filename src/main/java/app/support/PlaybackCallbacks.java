/*
 * Four callbacks for play, pause, seek and completion.
 */
package app.support;

public interface PlaybackCallbacks {
    void onPlay();
    void onPause();
    void onSeek();
    void onComplete();
}
