/*
 * Read-only property read from a receiver T, also usable as a function T to V.
 */
package app.support;

public interface PropertyAccessor<T, V> extends ReflectedProperty<V>, UnaryFunction<T, V> {
    PropertyAccessor.Getter<T, V> getGetter();

    V get(T receiver);

    public interface Getter<T, V> extends ReflectedProperty.ReadableGetter<V>, UnaryFunction<T, V> {
    }
}
