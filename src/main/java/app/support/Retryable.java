/*
 * Cancellable contract that adds a retry call alongside the cancellation its parent interface
 * defines.
 */
package app.support;

public interface Retryable extends Cancellable3 {
    void retry();
}
