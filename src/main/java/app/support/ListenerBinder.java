/*
 * Implementors accept a ListenerHost.Listeners.Callback through setListener.
 */
package app.support;

public interface ListenerBinder extends BaseListener {
    public static interface Listener {

    }

    void setListener(ListenerHost.Listeners.Callback listener);
}
