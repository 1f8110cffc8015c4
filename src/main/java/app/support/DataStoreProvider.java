/*
 * Holds one data store, built once from the given builder in the constructor. Every get call
 * returns that same instance.
 */
package app.support;

import io.requery.util.function.Supplier;

public final class DataStoreProvider implements Supplier {

    public final io.requery.Transaction dataStore;

    public DataStoreProvider(io.requery.sql.b.a_2 builder) {
        dataStore = new io.requery.sql.n(builder);
    }

    @Override
    public final Object get() {
        return dataStore;
    }
}
