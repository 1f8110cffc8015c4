/*
 * Coroutine bound to one thread and a BlockingEventLoop. When it completes on any other thread, it
 * unparks the stored thread so that a caller parked there can resume.
 */
package app.support;

import java.util.concurrent.locks.LockSupport;

import kotlin.coroutines.CoroutineContext;

public final class BlockingCoroutine<T>
extends kotlinx.coroutines.AbstractCoroutine<T> {
    public final Thread thread;
    public final BlockingEventLoop eventLoop;

    public BlockingCoroutine(CoroutineContext coroutineContext, Thread thread, BlockingEventLoop eventLoop) {
        // Both flags are passed to AbstractCoroutine unchanged, so the parent job is initialized
        // and the coroutine starts active.
        super(coroutineContext, true, true);
        this.thread = thread;
        this.eventLoop = eventLoop;
    }

    // Wakes the blocked thread when completion happens on another thread.
    @Override
    public final void afterCompletion(Object object) {
        // On the owning thread no unpark is needed, because that thread is already running.
        if (!Intrinsics.areEqual(Thread.currentThread(), this.thread)) {
            LockSupport.unpark(this.thread);
        }
    }
}
