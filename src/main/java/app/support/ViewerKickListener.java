package app.support;

public interface ViewerKickListener {

    /**
     * Told when the performer kicks this viewer out of the stream (the socket's performer_kick_viewer).
     */
    void onKickedByPerformer();
}
