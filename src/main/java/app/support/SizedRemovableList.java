/*
 * Base list whose standard size and remove-by-index methods forward to the abstract getSize and
 * removeAt, which subclasses implement.
 */
package app.support;

import java.util.AbstractList;

public abstract class SizedRemovableList<E> extends AbstractList<E> implements MutableListMarker {
    public abstract int getSize();

    public abstract E removeAt(int index);

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final E remove(int index) {
        return removeAt(index);
    }
}
