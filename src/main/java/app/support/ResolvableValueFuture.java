package app.support;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class ResolvableValueFuture<V> extends AbstractResolvableFuture<V> {
    // Always completes with the null sentinel; the given value is not stored.
    public final boolean complete(V value) {
        Object nullValue = AbstractResolvableFuture.NULL;
        // Only the first completion succeeds, and a later call returns false.
        if (!AbstractResolvableFuture.ATOMIC_HELPER.casValue(this, null, nullValue)) {
            return false;
        }
        AbstractResolvableFuture.complete(this);
        return true;
    }
}
