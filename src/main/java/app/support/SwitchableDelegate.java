/*
 * Adapter context that forwards each call to a delegate whose variant is fixed by kind at
 * construction: kind 0 holds a Hashtable for key-value properties, and kind 1 holds the object
 * that selectDialect picks for a connection. The AdapterContext methods cast the delegate to
 * AdapterContext and setProperty casts it to Hashtable, so each group of methods works only when
 * the delegate has that type.
 */
package app.support;

import java.sql.Connection;
import java.util.Hashtable;

public final class SwitchableDelegate implements AdapterContext {
    /**
     * This field is public and mutable, so it can be replaced, but kind keeps its constructor
     * value and still drives toString.
     */
    public Object delegate;
    public final int kind;

    // Hashtable-backed variant
    public SwitchableDelegate() {
        this.kind = 0;
        this.delegate = new Hashtable();
    }

    // Variant wrapping an object obtained from the connection
    public SwitchableDelegate(Connection connection) {
        this.kind = 1;
        this.delegate = CollectionsBase.selectDialect(connection);
    }

    @Override
    public final boolean isEnabled() {
        return ((AdapterContext) delegate).isEnabled();
    }

    @Override
    public final boolean isLoaded() {
        return ((AdapterContext) delegate).isLoaded();
    }

    @Override
    public final ConfigSource getConfig() {
        return ((AdapterContext) delegate).getConfig();
    }

    @Override
    public final Factory2 getResponse() {
        return ((AdapterContext) delegate).getResponse();
    }

    @Override
    public final NamedItem getSession() {
        return ((AdapterContext) delegate).getSession();
    }

    @Override
    public final boolean isReady() {
        return ((AdapterContext) delegate).isReady();
    }

    @Override
    public final boolean isClosed() {
        return ((AdapterContext) delegate).isClosed();
    }

    @Override
    public final boolean isActive() {
        return ((AdapterContext) delegate).isActive();
    }

    @Override
    public final Factory2 getHeaders() {
        return ((AdapterContext) delegate).getHeaders();
    }

    @Override
    public final Factory2 getBody() {
        return ((AdapterContext) delegate).getBody();
    }

    @Override
    public final boolean isCancelled() {
        return ((AdapterContext) delegate).isCancelled();
    }

    @Override
    public final void handle(Registry observer) {
        ((AdapterContext) delegate).handle(observer);
    }

    /**
     * Hashtable rejects a null key or a null value with a NullPointerException.
     */
    public final void setProperty(Object value, String key) {
        ((Hashtable) delegate).put(key, value);
    }

    @Override
    public final String toString() {
        // Kind 0 falls back to Object's identity string, while kind 1 reports the delegate's own
        // text.
        switch (this.kind) {
            case 1:
                return ((AdapterContext) delegate).toString();
            default:
                return super.toString();
        }
    }
}
