package app.support;

import kotlin.coroutines.CoroutineContext;

public class ExceptionLoggingJob extends kotlinx.coroutines.a_2<UnitValue> {
   public ExceptionLoggingJob(CoroutineContext context, boolean active) {
      super(context, active);
   }

   @Override
   public final boolean X(Throwable exception) {
      CoroutineExceptionHandling.handleException(this.c, exception);
      return true;
   }
}
