/*
 * Holds one shared object whose monitor callers can synchronize on to serialize access.
 */
package app.support;

public final class Lock2 {
    public static final Object LOCK = new Object();
}
