package app.support;

import java.util.concurrent.Future;

/**
 * A Future that is also a Canceller, adding no members of its own.
 */
public interface CancellableFuture<T> extends com.koushikdutta.async.future.Cancellable, Future<T>
{

}
