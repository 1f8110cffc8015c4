/*
 * Lifecycle observer tied to one RecyclerView view pool. When an ON_DESTROY event arrives and the
 * weakly held context is reported destroyed, it clears the pool and removes itself from the shared
 * registry list.
 */
package im.ene.toro;

import app.support.ContextChecks;
import app.support.PoolReferenceList;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public final class PoolReference implements LifecycleObserver {
   /**
    * Held weakly, so this observer does not keep the context from being collected.
    */
   public final WeakReference<Context> contextReference;
   public final RecyclerView.RecycledViewPool viewPool;
   public final PoolReferenceList registry;

   public PoolReference(Context context, RecyclerView.RecycledViewPool viewPool, PoolReferenceList registry) {
      this.viewPool = viewPool;
      this.registry = registry;
      this.contextReference = new WeakReference(context);
   }

   // Clears the pool and unregisters it once its context is gone.
   @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
   public final void onContextDestroyed() {
      if (ContextChecks.isDestroyed(this.contextReference.get())) {
         this.viewPool.clear();
         // Removed from registry.references, so the registry no longer holds this reference or its
         // cleared pool.
         registry.references.remove(this);
      }
   }
}
