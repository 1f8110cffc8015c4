package app.support;

/**
 * Lifecycle of a component that can be started and shut down.
 */
public interface LifecycleControl {
    /**
     * Start lifecycle
     */
    void start();

    /**
     * Shutdown lifecycle
     */
    void shutdown();
}
