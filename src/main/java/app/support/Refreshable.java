package app.support;

/**
 * Listener that can be told to refresh; it adds a single no-argument refresh call to ListenerBase.
 */
public interface Refreshable extends ListenerBase {
    void refresh();
}
