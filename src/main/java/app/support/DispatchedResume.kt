/*
 * Resumes a task's delegate continuation with the task's outcome, either through the delegate's
 * own resumeWith or, when undispatched, directly on the current thread inside the continuation's
 * thread context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import kotlin.coroutines.Continuation
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion

object DispatchedResume {

    @JvmStatic
    fun <T> dispatchResume(task: DispatchedTask<in T>, delegate: Continuation<in T>, undispatched: Boolean) {
        // The state is taken once, read first as an exception and read as a success value only if
        // there is none.
        val state = task.takeState()
        val exception = task.getExceptionalResult(state)
        val result: Result<T> = if (exception != null) Result.failure(exception) else Result.success(task.getSuccessfulResult<T>(state))
        if (undispatched) {
            // In undispatched mode the delegate must be a DispatchedContinuation, and its inner
            // continuation is resumed directly, skipping dispatch.
            val dispatchedContinuation = delegate as DispatchedContinuation<in T>
            val continuation = dispatchedContinuation.continuation
            val value = dispatchedContinuation.countOrElement
            val context = continuation.context
            val oldValue = updateThreadContext(context, value)
            // Only a changed thread context needs an undispatched completion to restore it later
            val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                continuation.updateUndispatchedCompletion(context, oldValue)
            } else {
                null
            }
            try {
                dispatchedContinuation.continuation.resumeWith(result)
            } finally {
                // The previous context is restored when there is no completion record, or when the
                // record's clearThreadContext returns true.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    restoreThreadContext(context, oldValue)
                }
            }
        } else {
            delegate.resumeWith(result)
        }
    }
}
