/*
 * When run, adds an item id to the live-stream view model's co-host id set. The set is replaced
 * rather than mutated, so the state flow receives a new value.
 */
package app.support;

import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;
import com.telvazo.live.legacy.features.livestream.video.LiveStreamVideoFragment;

import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ViewedIdAdder implements Runnable {
    public final LiveStreamVideoFragment fragment;
    public final int itemId;

    public final void run() {
        final LiveStreamVideoFragment this$0 = this.fragment;
        final int $itemId = this.itemId;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int i = LiveStreamVideoFragment.STABLE;
        LiveStreamViewModel viewModel = this$0.getViewModel();
        // An id that is already present leaves the flow untouched.
        if (!((Set) viewModel.coHostIds.getValue()).contains($itemId)) {
            MutableStateFlow stateFlowImpl = viewModel.coHostIds;
            Iterable iterable = (Iterable) stateFlowImpl.getValue();
            // Copies the current set, adds the id, then stores a read-only copy; for example, {3,
            // 7} plus 9 becomes {3, 7, 9}.
            Set set = kotlin.collections.CollectionsKt.toMutableSet(iterable);
            set.add($itemId);
            stateFlowImpl.setValue(kotlin.collections.CollectionsKt.toSet(set));
        }
    }

    public ViewedIdAdder(LiveStreamVideoFragment liveStreamVideoFragment, int itemId) {
        this.fragment = liveStreamVideoFragment;
        this.itemId = itemId;
    }
}
