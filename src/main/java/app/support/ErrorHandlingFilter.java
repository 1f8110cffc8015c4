/*
 * Returns the base filter's shouldHandle answer. When the base declines and bounds has a nonzero
 * placeholderResId, it first requires a non-null aggregator, throwing NullPointerException
 * otherwise.
 */
package app.support;

import java.util.Objects;

public final class ErrorHandlingFilter extends BaseErrorFilter {
    public ErrorHandler aggregator;

    public ErrorHandlingFilter(ErrorHandler errorHandler, ErrorFilterContext errorFilterContext) {
        super(errorFilterContext);
        this.aggregator = errorHandler;
    }

    @Override
    public final boolean shouldHandle(Bounds bounds) {
        if (!super.shouldHandle(bounds)) {
            if (bounds.placeholderResId != 0) {
                Objects.requireNonNull(this.aggregator);
            }
            return false;
        }
        return true;
    }
}
