package app.support;

/**
 * An object that polls for messages from some source.
 *
 * @param <M> The type of messages which can be polled.
 */
public interface Pollable<M> {

    /**
     * Polls for a message from source.
     */
    M poll();
}
