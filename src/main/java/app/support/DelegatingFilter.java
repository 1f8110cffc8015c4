/*
 * Error filter that forwards every accepts check to a delegate held in a public, reassignable
 * field.
 */
package app.support;

public class DelegatingFilter implements ErrorFilterContext {
    public ErrorFilterContext delegate;

    public DelegatingFilter(ErrorFilterContext delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean accepts(Bounds bounds) {
        return delegate.accepts(bounds);
    }
}
