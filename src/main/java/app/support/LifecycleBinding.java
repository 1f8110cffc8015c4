/*
 * Marker interface that adds no members to LifecycleListener.
 */
package app.support;

public interface LifecycleBinding extends LifecycleListener {
}
