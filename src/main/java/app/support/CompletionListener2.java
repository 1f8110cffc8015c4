/*
 * Callback with a single notification that some work has finished.
 */
package app.support;

public interface CompletionListener2 {
    void onDone();
}
