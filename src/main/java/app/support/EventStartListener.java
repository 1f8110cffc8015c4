package app.support;

public interface EventStartListener {

    /**
     * Receives the number of active viewers of the live event.
     */
    void onViewerCount(int count);
}
