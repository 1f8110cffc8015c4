/*
 * Wraps a Bolts continuation together with a cancellation token: when a task completes, then hands
 * the token, the wrapped continuation and that task to Task.c and returns what it returns.
 */
package app.support;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;

public final class CancellationContinuation implements Continuation {
    public final CancellationToken cancellationToken;
    public final Continuation continuation;

    public CancellationContinuation(Continuation continuation, CancellationToken cancellationToken) {
        this.cancellationToken = cancellationToken;
        this.continuation = continuation;
    }

    @Override
    public final Object then(Task task) {
        return Task.c(this.cancellationToken, this.continuation, task);
    }
}
