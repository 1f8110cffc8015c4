/*
 * Holds shared static slots: a lock object, an initialized flag and a cached reflective Method.
 */
package app.support;

import java.lang.reflect.Method;

public final class ReflectionCache2 {
    public static final Object LOCK = new Object();
    public static boolean dechunkCall2xInitialized = false;
    public static Method dechunkCall2xMethod;
}
