/*
 * Holds the outcome of an asynchronous operation: a result or an exception. setResult stores an
 * outcome only when the parent's complete() succeeds, so a second call returns false. A blocking
 * get waits on a semaphore that is created lazily under the lock and released when the outcome is
 * set or the future is cancelled. One pending callback is kept; it is taken out under the lock and
 * run outside it. dispatchCallback passes a CompletionState along chained futures, so nested
 * completions run in one loop instead of deeper recursion.
 */
package app.support;

import com.koushikdutta.async.AsyncSemaphore;
import com.koushikdutta.async.future.Cancellable;
import com.koushikdutta.async.future.FutureCallback;

import java.net.InetAddress;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class AsyncFuture<T> extends DelegatingCancelable implements CancellableFuture {

    public static final int NO_FLAGS = 0;
    public T result;
    public Exception exception;

    public boolean mayInterruptOnCancel;
    public CompletionCallback<T> callback;
    /**
     * Created only when a get call has to wait. It is released and then cleared on completion or
     * cancel, so a blocked get returns.
     */
    public AsyncSemaphore cancellationSignal;

    public AsyncFuture() {}

    /**
     * Starts already completed, with the address as its result and no exception.
     */
    public AsyncFuture(InetAddress address) {
        setResult(null, (T) address, null);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return cancel();
    }

    @Override
    public boolean cancel() {
        return cancelWithFlag(mayInterruptOnCancel);
    }

    /**
     * Under the lock, this records a CancellationException, wakes a waiting get and takes the
     * callback out; the callback then runs outside the lock. It returns false, changing nothing,
     * when the parent's cancel() refuses.
     */
    public final boolean cancelWithFlag(boolean mayInterruptOnCancel) {
        CompletionCallback<T> lastCallback = null;
        synchronized (this) {
            if (!super.cancel()) {
                return false;
            }
            exception = new CancellationException();
            if (null != cancellationSignal) {
                cancellationSignal.release();
                cancellationSignal = null;
            }
            lastCallback = this.callback;
            this.callback = null;
            this.mayInterruptOnCancel = mayInterruptOnCancel;
        }
        dispatchCallback(null, lastCallback);
        return true;
    }

    @Override
    public final boolean complete() {
        throw null;
    }

    public static final class CompletionState {
        public CompletionCallback callback;
        public Exception exception;
        public Object result;
    }

    public interface CompletionCallback<T> {
        void onComplete(Exception e, T t, CompletionState completionState);
    }

    @Override
    public final T get() throws InterruptedException, ExecutionException {
        AsyncSemaphore signal;
        synchronized (this) {
            if (isCancelled() || done) {
                return getResultOrThrow();
            }
            if (null == cancellationSignal) {
                cancellationSignal = new AsyncSemaphore();
            }
            signal = cancellationSignal;
        }

        // Waits outside the lock, so that setResult or cancelWithFlag can take the lock and
        // release the semaphore.
        signal.acquire();
        return getResultOrThrow();
    }

    @Override
    public final T get(long timeout, TimeUnit units) throws InterruptedException, ExecutionException, TimeoutException {
        AsyncSemaphore signal;
        synchronized (this) {
            if (isCancelled() || done) {
                return getResultOrThrow();
            }
            if (null == cancellationSignal) {
                cancellationSignal = new AsyncSemaphore();
            }
            signal = cancellationSignal;
        }

        // The wait is bounded: with no release within the timeout, a TimeoutException is thrown
        // and the outcome is not read.
        if (!signal.tryAcquire(timeout, units)) {
            throw new TimeoutException();
        }
        return getResultOrThrow();
    }

    public final T getResultOrThrow() throws ExecutionException {
        // After a cancel, the stored CancellationException comes back wrapped, so get throws an
        // ExecutionException with it as the cause.
        if (null != exception) {
            throw new ExecutionException(exception);
        }
        return result;
    }

    public final void dispatchCallback(CompletionState reuse, CompletionCallback<T> callback) {
        if (mayInterruptOnCancel) return;
        if (null == callback) return;
        boolean isSharedState = false;
        // When no state is passed in, this call owns the loop and runs the callback itself. A
        // callback that completes another future with the same state only parks its own callback
        // there, and this loop runs it next. When a state is passed in, the callback is only
        // parked, and the caller's loop runs it.
        if (null == reuse) {
            isSharedState = true;
            reuse = new CompletionState();
        }

        reuse.callback = callback;
        reuse.exception = exception;
        reuse.result = result;

        if (isSharedState) {
            while (true) {
                callback = reuse.callback;
                if (null == callback) break;
                Exception e = reuse.exception;
                T result = (T) reuse.result;
                // The fields are cleared before the call, so the callback can park the next
                // callback in this same object.
                reuse.callback = null;
                reuse.exception = null;
                reuse.result = null;
                callback.onComplete(e, result, reuse);
            }
        }
    }

    public final void setCallback(CompletionState reuse, CompletionCallback<T> callback) {
        CompletionCallback<T> lastCallback = null;
        synchronized (this) {
            this.callback = callback;
            // If the future has not finished, the callback stays stored and runs when setResult or
            // cancelWithFlag takes it. There is only one slot, so a later setCallback before that
            // point replaces the earlier callback.
            if (!done && !isCancelled()) {
                return;
            }
            lastCallback = this.callback;
            this.callback = null;
        }
        dispatchCallback(reuse, lastCallback);
    }

    public final void addCallback(FutureCallback<T> callback) {
        setCallback(null, (e, result, state) -> callback.onCompleted(e, result));
    }

    @Override
    public final boolean setDelegate(Cancellable canceller) {
        return super.setDelegate(canceller);
    }

    public final boolean setResult(Exception e, T result, CompletionState cs) {
        CompletionCallback<T> lastCallback = null;
        synchronized (this) {
            // Only the first completion wins. A later call returns false and leaves result and
            // exception as they were.
            if (super.complete()) {
                this.result = result;
                this.exception = e;
                if (null != cancellationSignal) {
                    cancellationSignal.release();
                    cancellationSignal = null;
                }
            } else {
                return false;
            }
            lastCallback = this.callback;
            this.callback = null;
        }
        dispatchCallback(cs, lastCallback);
        return true;
    }

    public final void completeWith(Object result, Exception e) {
        setResult(e, (T) result, null);
    }

    /**
     * Cancelling this future reaches the delegate. When an AsyncFuture delegate finishes, its
     * outcome is set on this future, and then the returned future completes. The returned future
     * gets a CancellationException if this future had already been completed.
     */
    public final AsyncFuture chainFrom(CancellableFuture delegate, CompletionState completionState) {
        super.setDelegate(delegate);
        AsyncFuture future = new AsyncFuture();
        if (delegate instanceof AsyncFuture) {
            final AsyncFuture asyncFuture = (AsyncFuture) delegate;
            asyncFuture.setCallback(completionState, (e, result, next) -> future.setResult(setResult(e, (T) result, next) ? null : new CancellationException(), result, next));
        } else {
            ((AsyncFuture) delegate).addCallback(new CancellationListener(this, future));
        }
        return future;
    }

    /**
     * The new future's cancellation goes to this future, and this future's outcome is handed to
     * CompositeCallback along with the new future and the given callback.
     */
    public final AsyncFuture map(ExceptionCallback callback) {
        AsyncFuture future = new AsyncFuture();
        future.setDelegate(this);
        setCallback(null, new CompositeCallback(future, callback));
        return future;
    }

    public final AsyncFuture thenHandle(Continuation2 continuation2) {
        AsyncFuture future = new AsyncFuture();
        future.setDelegate(this);
        // An error goes on to the new future; a result goes to the continuation, whose future the
        // new one then follows.
        setCallback(null, (e, result, next) -> {
            if (e != null) {
                future.setResult(e, null, next);
                return;
            }
            AsyncFuture then;
            try {
                then = continuation2.then(result);
            } catch (Exception ex) {
                future.setResult(ex, null, next);
                return;
            }
            future.chainFrom(then, next);
        });
        return future;
    }

    /**
     * Same shape as map, except that GiftHistoryCallback receives this future's outcome.
     */
    public final AsyncFuture thenAccept(CallbackDispatcher2 dispatcher) {
        AsyncFuture future = new AsyncFuture();
        future.setDelegate(this);
        setCallback(null, new GiftHistoryCallback(dispatcher, future));
        return future;
    }
}
