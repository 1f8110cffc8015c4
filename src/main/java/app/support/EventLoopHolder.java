package app.support;

/**
 * The ThreadLocal gives each thread its own loop, so current never returns another thread's loop.
 */
public final class EventLoopHolder {
    public static final ThreadLocal<kotlinx.coroutines.EventLoop> loopHolder = new ThreadLocal<>();

    // Returns the calling thread's event loop, creating and storing one on first use.
    public static kotlinx.coroutines.EventLoop current() {
        ThreadLocal<kotlinx.coroutines.EventLoop> threadLocal = loopHolder;
        kotlinx.coroutines.EventLoop loop = threadLocal.get();
        if (loop == null) {
            loop = new kotlinx.coroutines.BlockingEventLoop(Thread.currentThread());
            threadLocal.set(loop);
        }
        return loop;
    }
}
