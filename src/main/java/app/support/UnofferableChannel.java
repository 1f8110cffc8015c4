/*
 * Abstract OfferQueue whose offer always throws UnsupportedOperationException, so nothing can be
 * offered through it.
 */
package app.support;

public abstract class UnofferableChannel<T>
implements OfferQueue<T> {
    @Override
    public final boolean offer(T t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
