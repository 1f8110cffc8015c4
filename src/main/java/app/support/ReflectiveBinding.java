/*
 * Builds the final binding description for type T from a BindingBuilder. It copies the scalar
 * settings, then registers every state and chainable by calling its onResult with this binding.
 * States are kept, and those marked as associations are also collected. When no factory was
 * supplied, instances come from T's no-argument constructor.
 */
package app.support;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ReflectiveBinding<T> extends ReflectiveBase<T> {
    public ReflectiveBinding(BindingBuilder<T> builder) {
        this.type = builder.type;
        this.tableName = builder.tableName;
        this.primaryKey = builder.primaryKey;
        this.columns = builder.columns;
        this.indexes = builder.indexes;
        this.constraints = builder.constraints;
        this.defaultValue = builder.defaultValue;
        this.keyMapper = builder.keyMapper;
        this.factory = builder.factory;
        this.reader = builder.reader;
        this.sourceName = builder.sourceName;
        this.timeout = builder.timeout;
        this.updater = builder.updater;
        this.version = builder.version;

        // LinkedHashSet keeps the builder's order and drops duplicates; both sets are wrapped
        // unmodifiable once filled.
        Set<TemplateColumn<T, ?>> states = new LinkedHashSet<TemplateColumn<T, ?>>();
        Set<TemplateColumn<T, ?>> associations = new LinkedHashSet<TemplateColumn<T, ?>>();
        for (final TemplateColumn<T, ?> state : builder.states) {
            // Every state must also implement BindingCallback; the first one that does not aborts
            // construction with UnsupportedOperationException.
            if (!(state instanceof BindingCallback)) {
                throw new UnsupportedOperationException();
            }

            ((BindingCallback) state).onResult(this);
            states.add(state);

            if (state.isAssociation()) {
                associations.add(state);
            }
        }
        this.states = Collections.unmodifiableSet(states);
        this.associations = Collections.unmodifiableSet(associations);
        // A shortcut is set only for exactly one association; with zero or several,
        // singleAssociation is left untouched.
        if (associations.size() == 1) {
            this.singleAssociation = associations.iterator().next();
        }

        // Chainables get the same check and callback as states but are not stored by this
        // constructor.
        for (final Chainable chainable : builder.chainables) {
            if (!(chainable instanceof BindingCallback)) {
                throw new UnsupportedOperationException();
            }

            ((BindingCallback) chainable).onResult(this);
        }

        // The default factory reads type at each get call; a missing or inaccessible no-argument
        // constructor surfaces as a RuntimeException wrapping the cause.
        if (this.factory == null) {
            // Create new instance of the object via no-args constructor
            this.factory = new InstanceSupplier<T>() {
                @Override
                public final T get() {
                    try {
                        return type.newInstance();
                    } catch (InstantiationException | IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            };
        }
    }
}
