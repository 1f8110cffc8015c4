/*
 * Runs submitted tasks one at a time, in submission order, on a backing executor. Tasks wait in a
 * deque, active holds the one handed to the executor, and each wrapper schedules the next when its
 * task ends; lock guards both the deque and active.
 */
package app.support;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor2 implements Executor {
   public volatile Runnable active;
   public final Executor executor;
   public final ArrayDeque<SerialExecutor2.SerialTask> tasks;
   public final Object lock;

   public SerialExecutor2(ExecutorService executor) {
      this.executor = executor;
      this.tasks = new ArrayDeque<>();
      this.lock = new Object();
   }

   @Override
   public final void execute(Runnable runnable) {
      synchronized(this.lock) {
         this.tasks.add(new SerialExecutor2.SerialTask(this, runnable));
         if(this.active == null) {
            // A chain starts only when nothing is active; otherwise the finishing task's
            // scheduleNext picks this one up.
            this.scheduleNext();
         }
      }
   }

   public final void scheduleNext() {
      synchronized(this.lock) {
         if((this.active = this.tasks.poll()) != null) {
            this.executor.execute(this.active);
         }
      }
   }

   public static final class SerialTask implements Runnable {
      public final SerialExecutor2 owner;
      public final Runnable runnable;

      public SerialTask(SerialExecutor2 owner, Runnable runnable) {
         this.owner = owner;
         this.runnable = runnable;
      }

      @Override
      public final void run() {
         try {
            this.runnable.run();
         } finally {
            // Placed in finally, so a task that throws still hands the queue on to its successor.
            this.owner.scheduleNext();
         }

      }
   }
}
