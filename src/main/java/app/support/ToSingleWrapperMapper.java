/*
 * Wraps each ValueCallable input in an UncheckedCallable; an input of any other type throws
 * ClassCastException.
 */
package app.support;

public final class ToSingleWrapperMapper implements Mapper3 {
    @Override
    public final Object apply(Object obj) {
        return new UncheckedCallable((ValueCallable) obj);
    }
}
