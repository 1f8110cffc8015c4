/*
 * Callback notified on bind and on unbind, each time with a size value and a handler object.
 */
package app.support;

public interface ViewBindingListener {
    void onBind(int oldSize, Object handler);

    void onUnbind(int aNewSize, Object handler);
}
