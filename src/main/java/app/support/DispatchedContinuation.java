/*
 * Resumes a wrapped continuation with ThreadContextKt calls around the resume and per-thread state
 * saved at construction. The constructor adds ContextMarker.INSTANCE to the context when it is
 * absent. When the wrapped continuation's interceptor is not a CoroutineDispatcher, it stores the
 * value returned by a ThreadContextKt call as a thread-local pair. resumeWithResult passes any
 * pair saved on the current thread back to ThreadContextKt and clears it, then calls resumeWith.
 * Its finally step consults tryReleaseThreadLocal before the last ThreadContextKt call.
 */
package app.support;

import kotlin.coroutines.Continuation;
import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class DispatchedContinuation<T> extends ResumableContinuation<T>
{
    public final ThreadLocal<Pair<CoroutineContext, Object>> threadLocalContext;
    /**
     * Only saveThreadLocal sets this and nothing here resets it, so once true it stays true; until
     * then resumeWithResult skips the thread-local lookup.
     */
    private volatile boolean threadLocalIsSet;

    public DispatchedContinuation(final Continuation<T> continuationCallback, final CoroutineContext coroutineContext) {
        super(continuationCallback, (coroutineContext.get(ContextMarker.INSTANCE) == null) ? coroutineContext.plus((CoroutineContext)ContextMarker.INSTANCE) : coroutineContext);
        this.threadLocalContext = new ThreadLocal<Pair<CoroutineContext, Object>>();
        // Without a dispatcher, the thread context is entered here and restored on resume
        if (!(this.continuation.getContext().get(Interceptor.Key.INSTANCE) instanceof CoroutineDispatcher)) {
            final Object o = ThreadContextKt.c(coroutineContext, null);
            ThreadContextKt.a(coroutineContext, o);
            this.saveThreadLocal(coroutineContext, o);
        }
    }

    @Override
    public final void resumeWithResult(Object state) {
        // A ThreadLocal returns the pair only on the thread that saved it, so a resume on another
        // thread finds null and only removes the empty slot.
        if (this.threadLocalIsSet) {
            final Pair<CoroutineContext, Object> pair = this.threadLocalContext.get();
            if (pair != null) {
                final CoroutineContext coroutineContext = pair.component1();
                final Object component2 = pair.component2();
                ThreadContextKt.a(coroutineContext, component2);
            }
            this.threadLocalContext.remove();
        }
        final Object result = ResultHelper.toResult(state);
        final Continuation continuationCallback = this.continuation;
        final CoroutineContext context = continuationCallback.getContext();
        Object oldValue = ThreadContextKt.c(context, null);
        DispatchedContinuation undispatched = (DispatchedContinuation)((oldValue != ThreadContextKt.a) ? CoroutineContextKt.c(continuationCallback, context, oldValue) : null);
        try {
            continuationCallback.resumeWith(result);
            final UnitValue instance = UnitValue.instance;
        }
        finally {
            // The final ThreadContextKt call is skipped only when tryReleaseThreadLocal on the
            // undispatched continuation returns false.
            if (undispatched == null || undispatched.tryReleaseThreadLocal()) {
                ThreadContextKt.a(context, oldValue);
            }
        }
    }

    /**
     * Returns false only when a pair was saved at some point and none is present on this thread;
     * the slot is cleared in every case.
     */
    public final boolean tryReleaseThreadLocal() {
        final boolean b = this.threadLocalIsSet && this.threadLocalContext.get() == null;
        this.threadLocalContext.remove();
        return !b;
    }

    public final void saveThreadLocal(final CoroutineContext coroutineContext, final Object o) {
        this.threadLocalIsSet = true;
        this.threadLocalContext.set(new Pair<CoroutineContext, Object>(coroutineContext, o));
    }
}
