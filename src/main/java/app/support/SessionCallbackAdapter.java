package app.support;

public final class SessionCallbackAdapter implements TwoArgCallable {
    @Override
    public final Object call(Object receiver, Object user) {
        ProxyHolder proxyHolder = (ProxyHolder) receiver;
        ProxyHolder.Delegate delegate = (ProxyHolder.Delegate) user;
        SessionRegistry.shared.current();
        return delegate;
    }
}
