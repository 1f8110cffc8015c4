/*
 * Provides one static object, created with the class, for shared use.
 */
package app.support;

public final class LockHolder {
    public static final Object lock = new Object();
}
