/*
 * Supplier whose get calls Utf8Old.a() each time and returns its result.
 */
package app.support;

import com.newrelic.com.google.flatbuffers.Utf8Old;

import java.util.function.Supplier;

public final class Utf8Supplier implements Supplier {
    @Override // java.util.function.Supplier
    public final Object get() {
        return Utf8Old.a();
    }
}
