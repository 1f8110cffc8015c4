/*
 * An abstract callback that receives a connectivity event source to handle.
 */
package app.support;

public abstract class EventHandler {
    public abstract void handleEvent(ConnectivityEventSource connectivityEventSource);
}
