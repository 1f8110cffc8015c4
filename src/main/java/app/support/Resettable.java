package app.support;

public interface Resettable {

    /**
     * Signals that the implementer's pending work has finished.
     */
    void notifyDone();
}
