/*
 * Adds downstream demand to the subscriber's shared requested counter with a lock-free
 * compare-and-set loop, then asks the subscriber to schedule delivery.
 */
package app.support;

import java.util.concurrent.atomic.AtomicLong;

public final class RequestCountingSubscription implements PullRequester {
   public final ObserveOnOperator.ObserveOnSubscriber subscriber;

   public RequestCountingSubscription(ObserveOnOperator.ObserveOnSubscriber subscriber) {
      this.subscriber = subscriber;
   }

   @Override
   public final void request(long count) {
      // Zero or negative requests change nothing and do not schedule.
      if (count > 0L) {
         AtomicLong requested = this.subscriber.requested;

         long current;
         long updated;
         // Retries whenever another thread changed the counter between get and compareAndSet, so
         // concurrent requests are never lost.
         do {
            current = requested.get();
            updated = current + count;
            // Saturate at Long.MAX_VALUE on overflow.
            if (updated < 0L) {
               // For example, Long.MAX_VALUE - 1 plus 5 wraps negative and is stored as
               // Long.MAX_VALUE.
               updated = Long.MAX_VALUE;
            }
         } while(!requested.compareAndSet(current, updated));

         this.subscriber.schedule();
      }

   }
}
