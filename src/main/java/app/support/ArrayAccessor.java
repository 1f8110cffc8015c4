/*
 * Contract for an array type: size, item lookup, tag and allocation.
 */
package app.support;

public interface ArrayAccessor<T> {
    int size();

    int indexOf(T item);

    String getTag();

    T newArray(int length);
}
