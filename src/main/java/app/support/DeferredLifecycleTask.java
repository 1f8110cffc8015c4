/*
 * Runnable whose kind, fixed at construction, picks the static call it makes: a nonzero kind calls
 * LifecycleManager.b and zero calls ActivityLifecycleTracker.c.
 */
package app.support;

import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.moengage.core.internal.lifecycle.LifecycleManager;

public final class DeferredLifecycleTask implements Runnable {
   public final int kind;

   public DeferredLifecycleTask(int kind) {
      this.kind = kind;
   }

   @Override
   public final void run() {
      int kind = this.kind;
      if(kind != 0) {
         LifecycleManager.b();
      } else {
         ActivityLifecycleTracker.c();
      }
   }
}
