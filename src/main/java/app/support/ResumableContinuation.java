package app.support;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;

public class ResumableContinuation<T> extends a_2<T> implements CoroutineStackFrame {
  public final Continuation<T> continuation;

  public ResumableContinuation(Continuation continuation, CoroutineContext coroutineContext) {
    super(coroutineContext, true);
    this.continuation = continuation;
  }

  @Override
  public final CoroutineStackFrame getCallerFrame() {
    Continuation<T> continuation = this.continuation;
    // Only a continuation that is itself a stack frame is reported; otherwise the frame chain ends
    // here
    if(continuation instanceof CoroutineStackFrame) {
      return (CoroutineStackFrame)continuation;
    }

    return null;
  }

  @Override
  public final boolean b0() {
    return true;
  }

  @Override
  public void w(Object finalState) {
    // w resumes through the intercepted continuation, while o0 calls resumeWith directly on the
    // calling thread
    Coroutines.resumeDispatched(CommonUtils3.intercepted(this.continuation), ResultHelper.toResult(finalState), null);
  }

  @Override
  public void o0(Object finalState) {
    this.continuation.resumeWith(ResultHelper.toResult(finalState));
  }
}
