/*
 * Implementation of both callback interfaces with no body, relying on their default methods.
 */
package app.support;

public final class NoOpCallbacks implements ItemListAdapter, DataChangeListener {
}
