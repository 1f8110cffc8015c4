/*
 * Holds whatever RxPlugins.wrapSubscriber returns for the given delegate, not the delegate as
 * passed.
 */
package app.support;

public final class ProxyHolder {

    public final Delegate delegate;

    public ProxyHolder(Delegate delegate) {
        this.delegate = RxPlugins.wrapSubscriber(delegate);
    }

    public interface Delegate extends Action3<RxObserver> {}
}
