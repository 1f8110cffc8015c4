/*
 * Holds a HashSet and an ArrayList, each created empty with its instance.
 */
package app.support;

import java.util.ArrayList;
import java.util.HashSet;

public final class CollectionHolder {
    public final HashSet a = new HashSet();
    public final ArrayList b = new ArrayList();
}
