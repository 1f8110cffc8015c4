/*
 * Wraps a SimpleTypeNode and always reports it as not closed. rewrap builds the same class around
 * the new delegate, so that false result carries over to every rewrapped delegate.
 */
package app.support;

public final class NonRewindableForwarder extends DelegatingSimpleType {
    public NonRewindableForwarder(SimpleTypeNode delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        super(delegate);
    }

    @Override
    public final boolean isClosed() {
        return false;
    }

    @Override
    public final SimpleTypeBase rewrap(SimpleTypeNode delegate) {
        return new NonRewindableForwarder(delegate);
    }
}
