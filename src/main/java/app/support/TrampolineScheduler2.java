/*
 * Scheduler that runs actions on the thread that schedules them, one at a time, ordered by
 * scheduling time and then by sequence number. createWorker returns a fresh worker on each call,
 * with its own queue, work counter and sequence counter. An action scheduled while another is
 * running is queued and run after it by the outer loop, not nested inside it.
 */
package app.support;

import rx.Subscription;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrampolineScheduler2 extends Scheduler {
  /**
   * Shared instance that holds no state of its own; all state lives in the workers.
   */
  public static final TrampolineScheduler2 instance = new TrampolineScheduler2();

  @Override
  public final Scheduler.Worker2 createWorker() {
    return new TrampolineWorker();
  }

  public static final class TimedAction implements Comparable {
    public final Callback4 action;
    public final Long time;
    public final int sequence;

    public TimedAction(Callback4 action, Long time, int sequence) {
      this.action = action;
      this.time = time;
      this.sequence = sequence;
    }

    @Override
    public final int compareTo(Object other) {
      TimedAction that = (TimedAction) other;
      int result = this.time.compareTo(that.time);
      if (result == 0) {
        // Actions scheduled for the same time run in scheduling order.
        return Integer.compare(this.sequence, that.sequence);
      }
      return result;
    }
  }

  public static final class TrampolineWorker extends Scheduler.Worker2 {
    public final PriorityBlockingQueue<TimedAction> queue;
    public final AtomicInteger wip;
    public final Subscriptions subscriptions;
    public final AtomicInteger counter;

    public TrampolineWorker() {
      this.queue = new PriorityBlockingQueue<>();
      this.wip = new AtomicInteger();
      this.subscriptions = new Subscriptions();
      this.counter = new AtomicInteger();
    }

    @Override
    public final Subscription scheduleAction(Callback4 action) {
      long targetTimeMillis = System.currentTimeMillis();
      // After unsubscribe, new actions are dropped and an already-unsubscribed result comes back.
      if (this.subscriptions.isUnsubscribed()) return Unsubscribed.INSTANCE;
      final TimedAction timedAction = new TimedAction(action, Long.valueOf(targetTimeMillis), this.counter.incrementAndGet());
      this.queue.add(timedAction);
      // The first caller drains the queue; calls made while draining only enqueue.
      if (this.wip.getAndIncrement() == 0) {
        do {
          TimedAction polled = this.queue.poll();
          if (polled != null) {
            polled.action.call();
          }
        } while (this.wip.decrementAndGet() > 0);
        // The draining caller's own action has already run, so nothing is left to cancel.
        return Unsubscribed.INSTANCE;
      }
      // A nested call gets a subscription built from this worker and its queued entry.
      return new Subscriptions(new TimedActionRemoval(this, timedAction));
    }

    @Override
    public final void unsubscribe() {
      // This only marks the worker unsubscribed; entries already queued are not removed here.
      this.subscriptions.unsubscribe();
    }

    @Override
    public final boolean isUnsubscribed() {
      return this.subscriptions.isUnsubscribed();
    }
  }

}
