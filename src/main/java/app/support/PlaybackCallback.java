/*
 * Presenter view that is told when playback is ready, completes or fails, and when a message
 * arrives.
 */
package app.support;

public interface PlaybackCallback extends PresenterView {
    void onComplete();

    void onError(Throwable th);

    void onReady();

    void onMessage(String message);
}
