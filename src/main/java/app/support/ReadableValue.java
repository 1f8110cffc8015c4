/*
 * Supplier of a value that is also a KeyedSource of ReadableValue.
 */
package app.support;

import io.requery.util.function.Supplier;

public interface ReadableValue<R> extends Supplier<R>, KeyedSource<ReadableValue<R>> {
    @Override
    R get();
}
