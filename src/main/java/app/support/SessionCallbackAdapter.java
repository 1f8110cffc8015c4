/*
 * Casts both arguments, calls SessionRegistry.shared.current() and discards its result, then
 * returns the delegate argument unchanged; arguments of the wrong type throw ClassCastException.
 */
package app.support;

import rx.functions.Func2;

public final class SessionCallbackAdapter implements Func2 {
    @Override
    public final Object call(Object receiver, Object user) {
        ProxyHolder proxyHolder = (ProxyHolder) receiver;
        ProxyHolder.Delegate delegate = (ProxyHolder.Delegate) user;
        SessionRegistry.shared.current();
        return delegate;
    }
}
