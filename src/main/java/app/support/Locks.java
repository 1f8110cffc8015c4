/*
 * One static object that code can synchronize on as a shared monitor.
 */
package app.support;

public final class Locks {
   public static final Object LOCK = new Object();
}
