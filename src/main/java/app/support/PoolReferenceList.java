/*
 * Holder for a growable list of toro PoolReference objects.
 */
package app.support;

import im.ene.toro.PoolReference;

import java.util.ArrayList;

public final class PoolReferenceList {

    /**
     * 5 is only the initial capacity; the list grows past it.
     */
    public final ArrayList<PoolReference> references = new ArrayList<>(5);
}
