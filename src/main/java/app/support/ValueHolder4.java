/*
 * Holds a fixed value under a Name passed to the base class and returns it unchanged from
 * getValue.
 */
package app.support;

public final class ValueHolder4 extends ValueHolderBase implements ValueHolder2 {
    public final Object value;

    public ValueHolder4(Object obj, Name name) {
        super(name);
        this.value = obj;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
