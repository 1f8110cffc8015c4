/*
 * Extends a property accessor with a setter that is also a two-argument callback.
 */
package app.support;

public interface PropertyDescriptor2<T, V> extends PropertyAccessor<T, V>, SetterProvider<V> {
    PropertySetter<T, V> getSetter();

    interface PropertySetter<T, V> extends SetterProvider.Setter<V>, Callback2<T, V, UnitValue> {

    }
}
