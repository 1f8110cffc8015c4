/*
 * Base for holders of one value. Subclasses build a KotlinTypeBase from a ClassDescriptor, while
 * equality, hash and text all come from getValue.
 */
package app.support;

/**
 * Wrapper for a single value; equality and hash code follow the wrapped value.
 */
public abstract class ValueHolder6<T> {
    public final T value;

    public ValueHolder6(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public abstract KotlinTypeBase buildRequest(ClassDescriptor descriptor);

    @Override
    public final boolean equals(Object other) {
        boolean z = this == other;
        if (z) {
            return z;
        }
        T value = getValue();
        // The class is not compared, so two different subclasses holding equal values count as
        // equal.
        ValueHolder6 valueHolder = other instanceof ValueHolder6 ? (ValueHolder6) other : null;
        return Intrinsics.areEqual(value, valueHolder != null ? valueHolder.getValue() : null);
    }

    @Override
    public final int hashCode() {
        T value = getValue();
        if (value != null) {
            return value.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
