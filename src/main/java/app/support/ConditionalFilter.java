/*
 * Error filter built from bounds and an error handler; accept returns true exactly when the base
 * filter's check passes.
 */
package app.support;

public final class ConditionalFilter extends BaseErrorFilter {
    public ErrorHandler errorHandler;

    public ConditionalFilter(ErrorHandler errorHandler, Bounds bounds) {
        super(bounds);
        this.errorHandler = errorHandler;
    }

    @Override  // app.support.BaseErrorFilter
    public final boolean accept(ErrorEvent event) {
        if(!super.accept(event)) {
            return false;
        }
        return true;
    }
}
