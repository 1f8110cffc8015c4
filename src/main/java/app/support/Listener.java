/*
 * Single-method callback through which implementers receive a ListenerEvent.
 */
package app.support;

public interface Listener {
    public void onEvent(ListenerEvent event);
}
