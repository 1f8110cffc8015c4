/*
 * Object pool that runs SimplePool's acquire and release under one shared lock, so several threads
 * can use one pool bounded by maxPoolSize.
 */
package app.support;

import androidx.core.util.Pools;

public final class SynchronizedPool<T> extends Pools.SimplePool<T>
{
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize)
    {
        // SimplePool rejects a maxPoolSize of zero or less with IllegalArgumentException.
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
