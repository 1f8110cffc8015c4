/*
 * Callback set for item events: start and stop, plus per-object add, update, remove, complete and
 * error, and clear.
 */
package app.support;

public interface ItemEventSink {
    void clear();

    void onAdded(Object obj);

    void onComplete(Object obj);

    void onError(Object obj);

    void onRemoved(Object obj);

    void onStart();

    void onStop();

    void onUpdated(Object obj);
}
