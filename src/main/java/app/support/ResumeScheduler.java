/*
 * Declares a single call that takes a millisecond time value together with a cancellable coroutine
 * continuation.
 */
package app.support;

public interface ResumeScheduler {
    void scheduleResume(long timeMillis, kotlinx.coroutines.CancellableContinuation continuation);
}
