/*
 * Result variant that carries the Throwable produced by a failed operation.
 */
package app.support;

public final class FailureResult<T> extends Result<T> {
    public final Throwable throwable;

    public FailureResult(Throwable th) {
        this.throwable = th;
    }
}
