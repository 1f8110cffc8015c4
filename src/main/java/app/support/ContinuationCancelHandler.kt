/*
 * Handles cancellation of a CancellableContinuation when invokeThrowable runs: it computes a cause
 * from the handler's job, and when x() holds, tries to hand that cause to the
 * DispatchedContinuation state instead of acting at once. Only when nothing was postponed does it
 * pass the cause to n and possibly call p.
 */
package app.support

class ContinuationCancelHandler(
    val continuation: kotlinx.coroutines.CancellableContinuation<*>
) : ResourceHolder2() {

    override fun invokeThrowable(cause: Throwable) {
        continuation.apply {
            val cause = s(this@ContinuationCancelHandler.job)
            // A reusable continuation may postpone the cancellation instead of cancelling now
            var postponed = false

            if (x()) {
                val dc = d as DispatchedContinuation<*>
                // Compare-and-set loop: a failed swap means the state changed concurrently, so it
                // rereads and retries.
                while (true) {
                    val state = DispatchedContinuation.stateUpdater.get(dc)
                    if (state == DispatchedSymbols.REUSABLE_CLAIMED) {
                        // A claimed slot has the cause written over its marker; a state that is
                        // already a Throwable counts as postponed too.
                        if (DispatchedContinuation.stateUpdater.compareAndSet(dc, DispatchedSymbols.REUSABLE_CLAIMED, cause)) {
                            postponed = true
                            break
                        }
                    } else if (state is Throwable) {
                        postponed = true
                        break
                    } else if (DispatchedContinuation.stateUpdater.compareAndSet(dc, state, null)) {
                        break
                    }
                }
            }

            if (!postponed) {
                n(cause)
                if (!x())
                    p()
            }
        }
    }
}
