/*
 * A readable, observable value that can also be written through setValue.
 */
package app.support;

public interface MutableValue<T> extends ReadableValue<T>, ObservableStateFlow<T> {
    @Override
    T getValue();

    void setValue(T t);
}
