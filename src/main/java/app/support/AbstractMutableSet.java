/*
 * Base for mutable sets whose size() is final and always returns the subclass's getSize().
 */
package app.support;

import java.util.AbstractSet;

public abstract class AbstractMutableSet<E> extends AbstractSet<E> implements KMutableSet {
    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
