/*
 * Runs one deferred action chosen by kind on target, which is cast to the type that kind expects.
 * Kinds 0 to 3 each make a single call on the target. Any other kind treats the target as a
 * Container. If the container's A flag is set, this kind clears the flag, detaches its adapter
 * into x, and calls a() on the recycled view pool when memory is low. A wrong kind for the
 * target's type fails with ClassCastException.
 */
package app.support;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.FetchedAppSettingsManager;
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;
import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedPublicChat;

import im.ene.toro.widget.Container;

public final class DeferredRunnable implements Runnable {
  public final int kind;
  public final Object target;

  public DeferredRunnable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        // Kind 0 passes the settings callback to FetchedAppSettingsManager.b.
        FetchedAppSettingsManager.b((FetchedAppSettingsManager.FetchedAppSettingsCallback) this.target);
        return;
      case 1:
        ((HlsSampleStreamWrapper.Callback) this.target).onPrepared();
        return;
      case 2:
        LiveStreamMessageActionsFragment fragment = (LiveStreamMessageActionsFragment) this.target;
        int i = LiveStreamMessageActionsFragment.INITIAL_INDEX;
        fragment.refreshUi();
        return;
      case 3:
        RecordedPublicChat.updatePinnedMerch((RecordedPublicChat) this.target);
        return;
      default:
        Container container = (Container) this.target;
        PoolReferenceList poolReferenceList = Container.E;
        // Nothing happens unless A is set. Clearing it first makes a repeated run a no-op.
        if (container.A) {
            container.A = false;
            RecyclerView.Adapter<?> adapter = container.getAdapter();
            if (adapter != null) {
                // swapAdapter(null, true) detaches the current adapter, and the old instance is
                // kept in x. With no adapter, x is left untouched.
                container.swapAdapter(null, true);
                container.x = adapter;
            }
            // a() is called on the recycled view pool only under low memory. Either way the run
            // ends here.
            if (MemoryUtils.isLowMemory(container.getContext())) {
                container.getRecycledViewPool().a();
                return;
            }
            return;
        }
        return;
    }
  }
}
