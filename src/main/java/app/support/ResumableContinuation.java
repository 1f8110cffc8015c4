/*
 * Runs as a scoped coroutine on behalf of a caller's Continuation and hands its final state back
 * to it as a Result. afterCompletion resumes the caller through its interceptor, while afterResume
 * resumes it directly. getCallerFrame lets coroutine stack traces walk into the wrapped
 * continuation when it is itself a stack frame.
 */
package app.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.AbstractCoroutine;

public class ResumableContinuation<T> extends AbstractCoroutine<T> implements CoroutineStackFrame {
  public final Continuation<T> continuation;

  public ResumableContinuation(Continuation continuation, CoroutineContext coroutineContext) {
    // The two true flags are AbstractCoroutine's initParentJob and active, so it attaches to the
    // parent Job and starts active.
    super(coroutineContext, true, true);
    this.continuation = continuation;
  }

  @Override
  public final CoroutineStackFrame getCallerFrame() {
    Continuation<T> continuation = this.continuation;
    if(continuation instanceof CoroutineStackFrame) {
      return (CoroutineStackFrame)continuation;
    }

    return null;
  }

  @Override
  public final StackTraceElement getStackTraceElement() {
    // Adds no frame of its own to stack traces.
    return null;
  }

  @Override
  public final boolean isScopedCoroutine() {
    return true;
  }

  @Override
  public void afterCompletion(Object finalState) {
    // This resumes through the intercepted continuation, while afterResume calls resumeWith
    // directly on the calling thread
    Coroutines.resumeDispatched(IntrinsicsKt.intercepted(this.continuation), ResultHelper.toResult(finalState), null);
  }

  @Override
  public void afterResume(Object finalState) {
    this.continuation.resumeWith(ResultHelper.toResult(finalState));
  }
}
