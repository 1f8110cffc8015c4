/*
 * Declares a value source that also acts as an expression column keyed by its own type. Each of
 * its operations produces a Conditions.BinaryCondition, from binding and unbinding values to
 * transforms, column combination and limits.
 */
package app.support;

import java.util.Set;

public interface Chainable<V> extends ExpressionColumn<V>, ValueSource<V>,
        KeyedSource<Chainable<V>> {

    Conditions.BinaryCondition build();

    Conditions.BinaryCondition cancel();

    Conditions.BinaryCondition bindValue(Object value);

    Conditions.BinaryCondition bindAll(Set values);

    Conditions.BinaryCondition unbindValue(Object value);

    Conditions.BinaryCondition applyTransform(ValueTransform transform);

    Conditions.BinaryCondition combineWith(ExpressionColumn column);

    Conditions.BinaryCondition replaceValue(Object value);

    Conditions.BinaryCondition limitTo(Integer num);
}
