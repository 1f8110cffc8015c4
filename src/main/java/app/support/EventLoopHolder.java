package app.support;

/**
 * The ThreadLocal gives each thread its own loop, so current never returns another thread's loop.
 */
public final class EventLoopHolder {
    public static final ThreadLocal<ThreadEventLoop> loopHolder = new ThreadLocal<>();

    // Returns the calling thread's event loop, creating and storing one on first use.
    public static ThreadEventLoop current() {
        ThreadLocal<ThreadEventLoop> threadLocal = loopHolder;
        ThreadEventLoop loop = threadLocal.get();
        if (loop == null) {
            loop = new kotlinx.coroutines.b(Thread.currentThread());
            threadLocal.set(loop);
        }
        return loop;
    }
}
