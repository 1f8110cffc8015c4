/*
 * An RxJava scheduler that runs actions on a given Executor through workers, each draining its own
 * queue one action at a time. A worker records each action in a concurrent queue and a
 * subscription set. A work-in-progress counter keeps only one drain loop submitted to the executor
 * at once. Unsubscribing the worker stops the drain and discards queued actions.
 */
package app.support;

import rx.Subscription;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import rx.internal.schedulers.ScheduledAction;

public final class ExecutorScheduler extends Scheduler {

   public final Executor executor;


   public ExecutorScheduler(Executor executor) {
      this.executor = executor;
   }

   @Override
   public Scheduler.Worker createWorker() {
      return new ExecutorWorker(this.executor);
   }

   public static final class ExecutorWorker extends Scheduler.Worker implements Runnable {

      public final ScheduledExecutorService service;
      public final Executor executor;
      public final ConcurrentLinkedQueue<ScheduledAction> queue = new ConcurrentLinkedQueue();
      public final AtomicInteger wip = new AtomicInteger();
      public final SubscriptionSet subscriptions = new SubscriptionSet();


      public ExecutorWorker(Executor executor) {
         this.executor = executor;
         // Picks the next shared scheduled executor in round-robin order.
         ScheduledExecutorService[] services = rx.internal.schedulers.a_2.d.a.get();
         ScheduledExecutorService selected;
         if (services == rx.internal.schedulers.a_2.b) {
            selected = rx.internal.schedulers.a_2.c;
         } else {
            int index = rx.internal.schedulers.a_2.e + 1;
            // Example: with 4 services and a last index of 3, the next index wraps to 0.
            if (index >= services.length) {
               index = 0;
            }
            rx.internal.schedulers.a_2.e = index;
            selected = services[index];
         }
         this.service = selected;
      }

      @Override
      public Subscription scheduleAction(Callback4 action) {
         // Once unsubscribed, the worker refuses new actions and returns an already-unsubscribed
         // subscription.
         if(this.subscriptions.unsubscribed) {
            return EmptySubscriptions.UNSUBSCRIBED;
         } else {
            Callback4 wrapped = RxPlugins.wrapFlowable(action);
            ScheduledAction scheduled = new ScheduledAction(wrapped, this.subscriptions);
            this.subscriptions.add(scheduled);
            this.queue.offer(scheduled);
            // Only the call that raises wip from 0 submits the drain loop; later calls just
            // enqueue and raise the count, which the running loop consumes.
            if(this.wip.getAndIncrement() == 0) {
               try {
                  this.executor.execute(this);
               } catch (RejectedExecutionException e) {
                  // On rejection the action is removed and the count is undone, so no drain is
                  // seen as pending; the error is reported and rethrown.
                  this.subscriptions.remove(scheduled);
                  this.wip.decrementAndGet();
                  RxPlugins.reportUnhandledError(e);
                  throw e;
               }
            }

            return scheduled;
         }
      }

      @Override
      public boolean isUnsubscribed() {
         return this.subscriptions.unsubscribed;
      }

   @Override
   public void run() {
      // Each pass takes at most one queued action and lowers wip once, so actions added during the
      // drain are run by this same loop until the count reaches zero.
      do {
         if(this.subscriptions.unsubscribed) {
            this.queue.clear();
            break;
         }

         ScheduledAction action = (ScheduledAction)this.queue.poll();
         if(action == null) {
            break;
         }

         if(!action.isUnsubscribed()) {
            if(this.subscriptions.unsubscribed) {
               this.queue.clear();
               break;
            }

            action.run();
         }
      } while(this.wip.decrementAndGet() != 0);

   }

      @Override
      public void unsubscribe() {
         this.subscriptions.unsubscribe();
         this.queue.clear();
      }
   }
}
