/*
 * A single shared continuation that reports the empty coroutine context and ignores whatever it is
 * resumed with.
 */
package app.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {
   public static final EmptyContinuation INSTANCE = new EmptyContinuation();
   public static final EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;

   @Override
   public CoroutineContext getContext() {
      return context;
   }

   /**
    * Successful results and failures are both dropped; nothing is stored or rethrown.
    */
   @Override
   public void resumeWith(Object result) {
   }
}
