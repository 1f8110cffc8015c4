/*
 * Tries candidates from an iterator one at a time, turning each into a future and completing the
 * shared result with the first one that succeeds.
 */
package app.support;

import java.util.Iterator;

public final class FallbackChain {
    // Tries each item in turn until one of the resulting futures succeeds
    public static <T, F> void firstSuccessful(final Iterator<F> iterator, final FutureTransform<T, F> transform, final AsyncFuture<T> asyncFuture, Exception exc) {
        while (iterator.hasNext()) {
            try {
                AsyncFuture next = transform.then(iterator.next());
                // Only the first candidate whose transform does not throw is started. If its
                // future fails, the method recurses with that failure, so a run with no success
                // ends with the last exception, or "empty list" if nothing was ever tried.
                next.thenAccept(new CompletionForwarder(asyncFuture, 14)).onFailure(failure -> firstSuccessful(iterator, transform, asyncFuture, failure));
                return;
            } catch (Exception e) {
                exc = e;
            }
        }
        if (exc == null) {
            asyncFuture.setResult(new Exception("empty list"), null, null);
        } else {
            asyncFuture.setResult(exc, null, null);
        }
    }
}
