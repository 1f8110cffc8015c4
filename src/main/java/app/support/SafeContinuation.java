/*
 * Continuation wrapper that lets a suspending call finish either at once or later, whichever comes
 * first. One atomic result slot moves from UNDECIDED either to the outcome, when resumeWith runs
 * first, or to COROUTINE_SUSPENDED, when awaitResult runs first. From COROUTINE_SUSPENDED it moves
 * to RESUMED as the outcome is forwarded to the delegate. A second resume throws.
 */
package app.support;

import kotlin.coroutines.Continuation;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SafeContinuation<T> implements CoroutineFrame, Continuation<T> {
   /**
    * Changes the volatile result field by compare-and-set, so awaitResult and resumeWith race on
    * one field without locks.
    */
   public static final AtomicReferenceFieldUpdater<SafeContinuation, Object> resultUpdater = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
   public final Continuation<T> delegate;
   private volatile Object result;

   public SafeContinuation(Continuation<? super T> delegate) {
      CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
      this.delegate = (Continuation<T>) delegate;
      this.result = undecided;
   }

   public final Object awaitResult() {
      Object current = this.result;
      CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
      resolve: {
         if (current == undecided) {
            AtomicReferenceFieldUpdater<SafeContinuation, Object> updater = resultUpdater;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

            boolean suspendedNow;
            do {
               // Winning this swap means no outcome has arrived yet, so the caller suspends and
               // the outcome later goes to the delegate.
               if (updater.compareAndSet(this, undecided, suspended)) {
                  suspendedNow = true;
                  break;
               }

               if (updater.get(this) != undecided) {
                  suspendedNow = false;
                  break;
               }
            } while (true);

            if (suspendedNow) {
               return CoroutineSingletons.COROUTINE_SUSPENDED;
            }

            // The swap was lost because resumeWith stored the outcome first, so the outcome is
            // re-read and returned synchronously.
            current = this.result;
         }

         if (current != CoroutineSingletons.RESUMED) {
            // A stored failure is rethrown to the caller unchanged; any other value is the
            // successful result.
            if (current instanceof Result.Failure) {
               throw sneakyThrow(((Result.Failure)current).exception);
            }
            break resolve;
         }

         // RESUMED here means the outcome already went to the delegate, so the caller still
         // reports suspended.
         current = CoroutineSingletons.COROUTINE_SUSPENDED;
      }

      return current;
   }

   @Override
   public final CoroutineFrame getCallerFrame() {
      Continuation<T> delegate = this.delegate;
      CoroutineFrame frame;
      if (delegate instanceof CoroutineFrame) {
         frame = (CoroutineFrame)delegate;
      } else {
         frame = null;
      }

      return frame;
   }

   @Override
   public final CoroutineContext getContext() {
      return this.delegate.getContext();
   }

   @Override
   public final void resumeWith(Object outcome) {
      while(true) {
         Object current = this.result;
         CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
         if (current == undecided) {
            AtomicReferenceFieldUpdater<SafeContinuation, Object> updater = resultUpdater;

            boolean stored = false;
            do {
               // Resumed before awaitResult ran: the outcome stays in the slot for awaitResult to
               // return directly.
               if (updater.compareAndSet(this, undecided, outcome)) {
                  stored = true;
                  break;
               }
            } while (updater.get(this) == undecided);

            if (stored) {
               return;
            }
         } else {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (current != suspended) {
               // Any state other than UNDECIDED or suspended means a second resume.
               throw new IllegalStateException("Already resumed");
            }

            AtomicReferenceFieldUpdater<SafeContinuation, Object> updater = resultUpdater;
            CoroutineSingletons resumed = CoroutineSingletons.RESUMED;

            boolean claimed = false;
            do {
               // Claiming RESUMED first means that, of two resumeWith calls racing, only one
               // forwards to the delegate.
               if (updater.compareAndSet(this, suspended, resumed)) {
                  claimed = true;
                  break;
               }
            } while (updater.get(this) == suspended);

            if (claimed) {
               this.delegate.resumeWith(outcome);
               return;
            }
         }
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder = AppUtils2.startStringBuilder("SafeContinuation for ");
      builder.append(this.delegate);
      return builder.toString();
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      throw (E) thrown;
   }
}
