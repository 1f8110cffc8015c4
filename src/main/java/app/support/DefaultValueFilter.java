/*
 * Predicate over entity attributes that keeps those with no default value, plus those whose state
 * in the store is MODIFIED. An attribute that has a default and is unmodified fails.
 */
package app.support;

import io.requery.proxy.PropertyState;

public final class DefaultValueFilter implements ObjectPredicate {
    public final EntityStateStore store;

    public DefaultValueFilter(EntityStateStore store) {
        this.store = store;
    }

    @Override
    public final boolean test(Object obj) {
        EntityState entityState = (EntityState) obj;
        return entityState.getDefaultValue() == null || this.store.getState(entityState) == PropertyState.MODIFIED;
    }
}
