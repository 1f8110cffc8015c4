/*
 * A ConfigDescriptor built with two nulls whose getValues returns a new empty array on each call.
 */
package app.support;

public final class EmptyObjectArray<E> extends ConfigDescriptor<E> {

    @Override
    public Object[] getValues() {
        return new Object[0];
    }

    protected EmptyObjectArray() {
        super(null, null);
    }

}
