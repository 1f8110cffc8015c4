package app.support;

/**
 * dispatch sends an event; await takes a continuation callback.
 */
public interface Dispatcher {
    void dispatch(Object event);

    Object await(ContinuationCallback callback);
}
