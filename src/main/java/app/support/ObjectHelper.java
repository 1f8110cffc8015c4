/*
 * Static shortcuts to java.util.Objects: hash combines the arguments in order, and equal treats
 * two nulls as equal and a single null as unequal.
 */
package app.support;

import java.util.Objects;

public final class ObjectHelper {

    public static int hash(Object... objects) {
        return Objects.hash(objects);
    }

    public static boolean equal(Object o1, Object o2) {
        return Objects.equals(o1, o2);
    }
}
