package app.support;

/**
 * Single-method callback; implementations receive each value passed to accept.
 */
public interface ValueConsumer<T> {
    /**
     * Consume the given value.
     *
     * @param value the value to consume
     */
    void accept(final T value);
}
