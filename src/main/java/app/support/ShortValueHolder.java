/*
 * Value property whose value is a primitive short, with a reset.
 */
package app.support;

public interface ShortValueHolder<E> extends ValueProperty<E, Short> {
    public short getValue();

    void reset();
}
