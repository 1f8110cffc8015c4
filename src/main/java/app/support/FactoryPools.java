/*
 * Object pools that fall back to a factory when empty and run a reset hook on release. threadSafe
 * wraps a LockingPool of the given size in a SynchronizedPool with the no-op resetter. acquire
 * takes a pooled instance or creates one, and release resets the instance and hands it back to the
 * inner pool. For instances that implement Poolable, the state verifier's released flag is cleared
 * on acquire and set on release, so it shows whether a caller currently holds them.
 */
package app.support;

import android.util.Log;
import androidx.core.util.Pools.Pool;

public final class FactoryPools {
    /**
     * Does nothing, for pools whose objects need no cleanup before reuse.
     */
    public static final FactoryPools.Resetter<Object> EMPTY_RESETTER = new FactoryPools.Resetter<Object>() {
        @Override
        public void reset(Object instance) {
        }
    };

    public static <T> FactoryPools.SynchronizedPool<T> threadSafe(int size, FactoryPools.Factory<T> factory) {
        // The unchecked cast holds because this resetter never touches its argument.
        return new FactoryPools.SynchronizedPool<>(new LockingPool<>(size), factory, (FactoryPools.Resetter<T>) EMPTY_RESETTER);
    }

    public interface Factory<T> {

        T create();
    }

    public interface Poolable {

        RecycleStateVerifier.Default getStateVerifier();
    }

    public interface Resetter<T> {

        void reset(T instance);
    }

    public static final class SynchronizedPool<T> implements Pool<T> {
        public final FactoryPools.Factory<T> factory;
        public final Pool<T> pool;
        public final FactoryPools.Resetter<T> resetter;

        public SynchronizedPool(LockingPool<T> pool, FactoryPools.Factory<T> factory,
                         FactoryPools.Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = this.pool.acquire();
            // An empty inner pool gives null, so a fresh instance is built by the factory instead.
            if (result == null) {
                result = this.factory.create();
                // Level 2 is Log.VERBOSE.
                if (Log.isLoggable("FactoryPools", 2)) {
                    result.getClass().toString();
                }
            }

            if (result instanceof FactoryPools.Poolable) {
                ((FactoryPools.Poolable) result).getStateVerifier().isReleased = false;
            }

            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof FactoryPools.Poolable) {
                ((FactoryPools.Poolable) instance).getStateVerifier().isReleased = true;
            }

            // The reset runs before the instance goes back, so a later acquire gets it already
            // reset; the boolean returned is whatever the inner pool reports.
            this.resetter.reset(instance);
            return this.pool.release(instance);
        }
    }
}
