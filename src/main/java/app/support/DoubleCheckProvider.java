/*
 * Wraps a provider so that its value is built at most once and then cached, using double-checked
 * locking on a volatile field. Only get() calls the wrapped provider, and it drops the provider
 * reference afterwards. The static helpers wrap a provider unless it already has the needed type.
 */
package app.support;

import dagger.Lazy;
import java.util.Objects;

import javax.inject.Provider;

public final class DoubleCheckProvider<T>
implements Provider<T>,
Lazy<T> {
    /**
     * Sentinel meaning no value yet; it is distinct from null, so a provider that returns null
     * still counts as built.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> provider;

    public DoubleCheckProvider(Provider<T> provider) {
        this.provider = provider;
    }

    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Lazy<T> of(P provider) {
        // A provider that is already Lazy is returned as it is, with no second cache layer.
        if (provider instanceof Lazy) {
            return (Lazy<T>) provider;
        }
        return new DoubleCheckProvider<>(Objects.requireNonNull(provider));
    }

    public static Provider provider(Provider provider) {
        Objects.requireNonNull(provider);
        if ((Object) provider instanceof DoubleCheckProvider) {
            return provider;
        }
        return new DoubleCheckProvider<>(provider);
    }

    public static void checkRecursive(Object currentInstance, Object newInstance) {
        // Throws only if a value was stored during this call, by a recursive get on the same
        // thread, and that value differs from the new one; the identical object passes.
        if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                    + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                // Re-read under the lock so that a thread that waited sees a value another thread
                // stored.
                result = this.instance;
                if (result == uninitialized) {
                    result = this.provider.get();
                    checkRecursive(this.instance, result);
                    this.instance = result;
                    // Later calls never reach the provider, because instance no longer holds the
                    // sentinel.
                    this.provider = null;
                }
            }
        }
        return (T) result;
    }
}
