/*
 * A coroutine that sends its uncaught job exceptions to the context's coroutine exception
 * handling.
 */
package app.support;

import kotlin.coroutines.CoroutineContext;

public class ExceptionLoggingJob extends kotlinx.coroutines.AbstractCoroutine<UnitValue> {
   public ExceptionLoggingJob(CoroutineContext context, boolean active) {
      // The second argument true makes the coroutine attach to the parent job found in context.
      super(context, true, active);
   }

   @Override
   public final boolean handleJobException(Throwable exception) {
      kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
      return true;
   }
}
