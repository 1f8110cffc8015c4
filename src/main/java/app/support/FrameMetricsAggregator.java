/*
 * Gathers per-frame timing histograms for activities, choosing an implementation by API level. On
 * API 24 and up, Api24FrameMetrics attaches one shared listener to each added activity's window
 * and counts frame durations per whole millisecond into up to nine SparseIntArrays. Below 24,
 * BaseFrameMetrics does nothing and returns null. enabledMask chooses which arrays addActivity
 * creates. reset hands back the current arrays and starts empty ones.
 */
package app.support;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;
import android.view.FrameMetrics;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class FrameMetricsAggregator {
   public final BaseFrameMetrics impl;

   public FrameMetricsAggregator() {
      // Window frame metrics listeners exist only from API 24, so older devices get the no-op
      // base.
      if (Build.VERSION.SDK_INT >= 24) {
         impl = new Api24FrameMetrics();
      } else {
         impl = new BaseFrameMetrics();
      }
   }

   public static final class Api24FrameMetrics extends BaseFrameMetrics {
      /**
       * Static, so every instance shares one background thread and handler, created on the first
       * addActivity.
       */
      public static HandlerThread handlerThread;
      public static Handler handler;
      /**
       * Index i holds counts for mask bit 1 << i, each mapping a rounded millisecond value to a
       * frame count.
       */
      public SparseIntArray[] b = new SparseIntArray[9];
      public final ArrayList<WeakReference<Activity>> activities = new ArrayList<>();

      /**
       * Runs on the shared handler thread. For each set mask bit i, it adds one metric value to
       * b[i]. A slot still null, because its bit was set after addActivity or reset ran, is
       * skipped by addDuration.
       */
      public Window.OnFrameMetricsAvailableListener listener = new Window.OnFrameMetricsAvailableListener() {
         public final void onFrameMetricsAvailable(Window window, FrameMetrics metrics, int dropCount) {
            Api24FrameMetrics owner = Api24FrameMetrics.this;
            if ((owner.enabledMask & 1) != 0) {
               Api24FrameMetrics.addDuration(owner.b[0], metrics.getMetric(8));
            }

            owner = Api24FrameMetrics.this;
            if ((owner.enabledMask & 2) != 0) {
               Api24FrameMetrics.addDuration(owner.b[1], metrics.getMetric(1));
            }

            owner = Api24FrameMetrics.this;
            if ((owner.enabledMask & 4) != 0) {
               Api24FrameMetrics.addDuration(owner.b[2], metrics.getMetric(3));
            }

            owner = Api24FrameMetrics.this;
            if ((owner.enabledMask & 8) != 0) {
               Api24FrameMetrics.addDuration(owner.b[3], metrics.getMetric(4));
            }

            owner = Api24FrameMetrics.this;
            if ((owner.enabledMask & 16) != 0) {
               Api24FrameMetrics.addDuration(owner.b[4], metrics.getMetric(5));
            }

            owner = Api24FrameMetrics.this;
            if ((owner.enabledMask & 64) != 0) {
               Api24FrameMetrics.addDuration(owner.b[6], metrics.getMetric(7));
            }

            owner = Api24FrameMetrics.this;
            if ((owner.enabledMask & 32) != 0) {
               Api24FrameMetrics.addDuration(owner.b[5], metrics.getMetric(6));
            }

            owner = Api24FrameMetrics.this;
            if ((owner.enabledMask & 128) != 0) {
               Api24FrameMetrics.addDuration(owner.b[7], metrics.getMetric(0));
            }

            owner = Api24FrameMetrics.this;
            if ((owner.enabledMask & 256) != 0) {
               Api24FrameMetrics.addDuration(owner.b[8], metrics.getMetric(2));
            }
         }
      };
      /**
       * Only bit 0 is set by default, so only b[0] is created and filled unless the mask changes
       * before addActivity.
       */
      public int enabledMask = 1;

      // Counts a duration in nanoseconds under its value rounded to whole milliseconds.
      public static void addDuration(SparseIntArray counts, long durationNanos) {
         // A null slot means the metric is disabled or was reset, so the value is dropped.
         if (counts != null) {
            // Adding 500000 ns before dividing rounds half up. 1499999 ns gives 1999999 / 1000000
            // = 1, and 1500000 ns gives 2.
            int millis = (int)((500000L + durationNanos) / 1000000L);
            // Negative durations are rounded but never counted.
            if (durationNanos >= 0L) {
               counts.put(millis, counts.get(millis) + 1);
            }
         }
      }

      @Override
      public final void addActivity(Activity activity) {
         if (handlerThread == null) {
            handlerThread = new HandlerThread("FrameMetricsAggregator");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
         }

         // Creates only the missing arrays for enabled bits, so counts already gathered survive
         // when more activities are added.
         for (int index = 0; index <= 8; index++) {
            SparseIntArray[] counters = this.b;
            if (counters[index] == null && (this.enabledMask & 1 << index) != 0) {
               counters[index] = new SparseIntArray();
            }
         }

         // The same listener serves every window, so frames from all tracked activities merge into
         // the same arrays.
         activity.getWindow().addOnFrameMetricsAvailableListener(this.listener, handler);
         this.activities.add(new WeakReference<>(activity));
      }

      @Override
      public final SparseIntArray[] getCounters() {
         return this.b;
      }

      @Override
      public final SparseIntArray[] removeActivity(Activity activity) {
         // Removes only the first weak reference to this activity. Breaking right after
         // list.remove keeps the iterator from being used on the modified list.
         Iterator<WeakReference<Activity>> iterator = this.activities.iterator();
         while (iterator.hasNext()) {
            WeakReference<Activity> reference = iterator.next();
            if (reference.get() == activity) {
               this.activities.remove(reference);
               break;
            }
         }

         // The arrays are returned as they stand; counts are not cleared here.
         activity.getWindow().removeOnFrameMetricsAvailableListener(this.listener);
         return this.b;
      }

      @Override
      public final SparseIntArray[] reset() {
         // The new array has nine null slots. Nothing is counted again until the next addActivity
         // creates arrays.
         SparseIntArray[] previous = this.b;
         this.b = new SparseIntArray[9];
         return previous;
      }
   }

   /**
    * Fallback below API 24. Every method is a no-op, and the getters return null, so callers must
    * handle null.
    */
   public static class BaseFrameMetrics {
      public void addActivity(Activity activity) {
      }

      public SparseIntArray[] getCounters() {
         return null;
      }

      public SparseIntArray[] removeActivity(Activity activity) {
         return null;
      }

      public SparseIntArray[] reset() {
         return null;
      }
   }
}
