/*
 * Bolts continuation that stores another continuation together with a cancellation token. Each
 * then call passes both, plus the incoming task, to Task.a and returns its result.
 */
package app.support;

import com.facebook.bolts.CancellationToken;
import com.facebook.bolts.Continuation;
import com.facebook.bolts.Task;

public final class CancellableContinuation implements Continuation {
    public final CancellationToken cancellationToken;
    public final Continuation continuation;

    /**
     * The constructor takes the continuation first and the token second, the reverse of the field
     * order.
     */
    public CancellableContinuation(Continuation continuation, CancellationToken cancellationToken) {
        this.cancellationToken = cancellationToken;
        this.continuation = continuation;
    }

    @Override
    public final Object then(Task task) {
        return Task.a(this.cancellationToken, this.continuation, task);
    }
}
