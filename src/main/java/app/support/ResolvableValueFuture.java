package app.support;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class ResolvableValueFuture<V> extends AbstractResolvableFuture<V> {
    // Completes with the given value, or with the null sentinel when the value is null.
    public final boolean complete(V value) {
        Object nullValue = value == null ? AbstractResolvableFuture.NULL : value;
        // Only the first completion succeeds, and a later call returns false.
        if (!AbstractResolvableFuture.ATOMIC_HELPER.casValue(this, null, nullValue)) {
            return false;
        }
        AbstractResolvableFuture.complete(this);
        return true;
    }
}
