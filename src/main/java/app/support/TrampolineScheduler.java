/*
 * A scheduler that runs work on the calling thread. Direct scheduling passes the task to
 * RxPlugins2.onSchedule and then runs it at once. Workers put tasks in a priority queue ordered by
 * time and then by submission number. The call that finds the work counter at zero drains the
 * queue. Calls made while it drains, including calls from inside a running task, only enqueue, so
 * nested work runs after the current task instead of recursing.
 */
package app.support;

import io.reactivex.disposables.Disposables;
import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executes work on the current thread immediately, queueing subsequent units as well.
 */
public final class TrampolineScheduler extends Scheduler {

  public static final int DEFAULT_PRIORITY = 0;

  static {
    new TrampolineScheduler();
  }

  @Override
  public Disposable scheduleDirect(Runnable run) {
    RxPlugins2.onSchedule(run);
    run.run();
    return EmptyDisposable.INSTANCE;
  }

  /**
   * The delay is applied as a sleep of zero in the given unit, so the task runs at once. If the
   * thread is interrupted, the interrupt flag is restored, the error is reported and the task is
   * skipped.
   */
  @Override public Disposable scheduleDirectWithDelay(Runnable run, TimeUnit unit) {
    try {
      unit.sleep(0L);
      RxPlugins2.onSchedule(run);
      run.run();
    } catch (InterruptedException ex) {
      Thread.currentThread().interrupt();
      RxPlugins2.reportUndeliverable(ex);
    }
    return EmptyDisposable.INSTANCE;
  }

  @Override
  public Worker createWorker() {
    return new Worker2();
  }

  public static final class Worker2 extends Worker {
    /** Pending tasks, ordered by execution time and then by submission order. */
    public final PriorityBlockingQueue<TimedRunnable> queue;
    /** Lets only the first caller drain the queue; later callers just enqueue. */
    public final AtomicInteger wip;

    /**
     * Hands out rising sequence numbers that break ties between tasks with the same time, so those
     * tasks run first in, first out.
     */
    public final AtomicInteger counter;

    /**
     * Volatile, so a dispose call on another thread is seen by the drain loop and by
     * ScheduledRunnable.
     */
    public volatile boolean disposed;

    public Worker2() {
      this.queue = new PriorityBlockingQueue<TimedRunnable>();
      this.wip = new AtomicInteger();
      this.counter = new AtomicInteger();
    }

    @Override
    public Disposable schedule(Runnable action, TimeUnit unit) {
      // Both terms reduce to the current time in milliseconds, because the added term converts
      // zero. The wrapped task is therefore queued for now.
      long execTime = TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS) + unit.toMillis(0L);

      ScheduledRunnable ptr = new ScheduledRunnable(action, this, execTime);

      return enqueue(ptr, execTime);
    }

    @Override
    public void schedule(Runnable action) {
      // The action is queued directly, without ScheduledRunnable, so there is no sleep and no
      // disposal recheck before it runs.
      enqueue(action, TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS));
    }

    public Disposable enqueue(Runnable action, long execTime) {
      if (disposed) {
        return EmptyDisposable.INSTANCE;
      }

      TimedRunnable timedRunnable = new TimedRunnable(action, execTime, counter.incrementAndGet());

      queue.add(timedRunnable);

      // Only the caller that moves wip up from 0 drains the queue. Other callers have already
      // added their task and their count, and they fall through to return a disposable.
      if (wip.getAndIncrement() == 0) {
        int missed = 1;
        for (;;) {
          if (disposed) {
            queue.clear();
            return EmptyDisposable.INSTANCE;
          }
          TimedRunnable polled = queue.poll();
          if (polled == null) {
            // For example, the draining call starts with wip at 1. Two nested enqueues raise it to
            // 3, and their tasks run in this loop. At the first empty poll wip becomes 2 and
            // missed becomes 2. The next empty poll brings wip to 0 and the loop ends.
            missed = wip.addAndGet(-missed);
            if (missed == 0) {
              return EmptyDisposable.INSTANCE;
            }
            continue;
          }
          // Skips a task whose disposable ran after the task was queued.
          if (!polled.disposed) {
            polled.task.run();
          }
        }
      }

      // This disposable marks the task and removes it from the queue, so the drain loop will not
      // run it.
      return Disposables.fromRunnable(new DisposeTask(timedRunnable));
    }

    @Override
    public void dispose() {
      // Pending tasks are cleared by the drain loop on its next pass, not here.
      disposed = true;
    }

    @Override
    public boolean isDisposed() {
      return disposed;
    }

    public final class DisposeTask implements Runnable {
      public final TimedRunnable timedRunnable;

      public DisposeTask(TimedRunnable timedRunnable) {
        this.timedRunnable = timedRunnable;
      }

      @Override
      public void run() {
        timedRunnable.disposed = true;
        queue.remove(timedRunnable);
      }
    }
  }

  public static final class TimedRunnable implements Comparable {
    public final Runnable task;

    public final int count;

    public final long time;

    public volatile boolean disposed;

    public TimedRunnable(Runnable task, Long time, int count) {
      this.task = task;
      this.time = time;
      this.count = count;
    }

    @Override
    public int compareTo(Object other) {
      TimedRunnable o = (TimedRunnable) other;
      // The earlier time comes first; equal times fall back to the sequence number. For example,
      // two tasks at 1000 ms with counts 1 and 2 run in the order 1, then 2.
      int t = time < o.time ? -1 : (time > o.time ? 1 : 0);
      if (t == 0) {
        return count < o.count ? -1 : (count > o.count ? 1 : 0);
      }
      return t;
    }
  }

  public static final class ScheduledRunnable implements Runnable {
    public final Worker2 worker;
    public final long execTime;
    public final Runnable task;

    public ScheduledRunnable(Runnable task, Worker2 worker, long execTime) {
      this.task = task;
      this.worker = worker;
      this.execTime = execTime;
    }

    @Override
    public void run() {
      if (!worker.disposed) {
        long timeNow = TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);

        // A task due later blocks the thread until its time. If the sleep is interrupted, the flag
        // is restored, the error is reported and the task is dropped.
        if (execTime > timeNow) {
          try {
            Thread.sleep(execTime - timeNow);
          } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            RxPlugins2.reportUndeliverable(ex);
            return;
          }
        }

        // Checked again because the worker may have been disposed during the sleep.
        if (!worker.disposed) {
          task.run();
        }
      }
    }
  }
}
