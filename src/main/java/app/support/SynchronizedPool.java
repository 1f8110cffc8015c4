package app.support;

public final class SynchronizedPool<T> extends ObjectPool3<T>
{
    /**
     * A private lock serializes acquire and release, so the pool can be shared across threads.
     */
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize)
    {
        super(maxPoolSize);
    }

    @Override
    public final boolean release(T instance)
    {
        synchronized(lock)
        {
            return super.release(instance);
        }
    }

    @Override
    public final T acquire()
    {
        synchronized(lock)
        {
            return super.acquire();
        }
    }
}
