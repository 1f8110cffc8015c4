package app.support;

/**
 * Something that can be unsubscribed and asked whether it already was.
 */
public interface Subscription2 {
    boolean isUnsubscribed();

    void unsubscribe();
}
