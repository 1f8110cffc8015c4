/*
 * Joins the send and receive sides into one channel type; Factory computes its default capacity
 * once, when Factory is loaded.
 */
package app.support;

public interface Channel<E> extends SendChannel<E>, ReceiveChannel<E> {
    public static final Factory k = Factory.a;

    public static final class Factory {
        public static final Factory a = new Factory();
        public static final int CHANNEL_DEFAULT_CAPACITY = ((int) mw1.E(64, 1, 2147483646, "kotlinx.coroutines.channels.defaultBuffer"));
    }
}
