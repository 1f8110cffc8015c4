/*
 * Base for a logical group of conditions that share one set: and() asks the subclass to build a
 * condition joined by AND, adds it to the shared set and returns it, so calls can be chained.
 * Equality and hashing use only the operator and attribute, not the set.
 */
package app.support;

import io.requery.query.element.LogicalOperator;

import java.util.Arrays;
import java.util.Set;

public abstract class CompoundCondition<E extends S, S> implements AndOr<S> {
    public final OperatorPair<?, ?> attribute;
    public final LogicalOperator operator;
    public final Set<E> conditions;

    public CompoundCondition(
            final Set<E> conditions,
            final OperatorPair<?, ?> attribute,
            final LogicalOperator operator) {
        this.conditions = conditions;
        this.attribute = attribute;
        this.operator = operator;
    }

    @Override
    public final <V> S and(final OperatorPair<V, ?> attribute) {
        // The new condition gets this same set, so every condition built along a chain adds to one
        // collection.
        final var condition = createCondition(conditions, attribute, LogicalOperator.AND);
        conditions.add(condition);
        return condition;
    }

    @Override
    public final boolean equals(final Object obj) {
        // Any subclass passes this test, so two different subclasses with equal operator and
        // attribute compare equal.
        if (obj instanceof CompoundCondition<?, ?>) {
            final CompoundCondition<?, ?> other = (CompoundCondition<?, ?>) obj;
            return AppHelpers.equalsNullSafe(operator, other.operator)
                    && AppHelpers.equalsNullSafe(attribute, other.attribute);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {operator, attribute});
    }

    public abstract E createCondition(Set<E> conditions, OperatorPair<?, ?> attribute, LogicalOperator operator);
}
