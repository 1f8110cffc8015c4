/*
 * A BasePresenter subclass that stores the given listener in its inherited value field.
 */
package app.support;

public final class ItemValueHolder extends BasePresenter<ListenerBase> {
    public ItemValueHolder(ListenerBase listenerBase) {
        this.value = listenerBase;
    }
}
