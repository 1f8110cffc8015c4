/*
 * Holds one static ConcurrentHashMap shared by all users of the class, with untyped keys and
 * values.
 */
package app.support;

import java.util.concurrent.ConcurrentHashMap;

public final class ObjectCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
