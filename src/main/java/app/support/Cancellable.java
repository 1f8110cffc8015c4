/*
 * Declares a task that reports whether it is still running and can be asked to stop.
 */
package app.support;

public interface Cancellable {
    boolean isRunning();
    
    void stop();
}
