/*
 * Abstract indexed container that is iterable and offers get, set and size by position;
 * implementations define bounds and storage.
 */
package app.support;

import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;

public abstract class IndexedCollection<T> implements Iterable<T>, KMappedMarker {
    public abstract T get(int i);

    @Override
    public abstract Iterator<T> iterator();

    public abstract void set(int i, T t);

    public abstract int size();
}
