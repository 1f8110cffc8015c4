/*
 * Combines getter and value property views with a typed setter that is itself a function.
 */
package app.support;

public interface Property3<V> extends GetterProperty<V>, ValueProperty<V> {

    interface Setter<V> extends ValueProperty.Setter<V>, ValueFunction<V, UnitValue> {
    }

    Setter<V> getSetter();
}
