/*
 * Runnable that, for one remote user id, calls clearRemoteVideo and then removes the id from the
 * view model's co-host id set. The set is copied, changed and written back as a new set. A
 * MutableStateFlow does not emit when the new value equals the old one, so changing the set in
 * place would leave collectors unaware. The contains check skips the write when the id is absent.
 */
package app.support;

import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;
import com.telvazo.live.legacy.features.livestream.video.LiveStreamVideoFragment;

import java.util.Set;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class RemoveFromSetTask implements Runnable {

    public final LiveStreamVideoFragment fragment;

    public final int uid;

    public RemoveFromSetTask(LiveStreamVideoFragment fragment, int uid) {
        this.fragment = fragment;
        this.uid = uid;
    }

    @Override
    public final void run() {
        LiveStreamVideoFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        int stable = LiveStreamVideoFragment.STABLE;
        AgoraChannelController.clearRemoteVideo(uid);
        LiveStreamViewModel model = fragment.getViewModel();
        if (((Set) model.coHostIds.getValue()).contains(Integer.valueOf(uid))) {
            MutableStateFlow stateFlowImpl = model.coHostIds;
            Set set = kotlin.collections.CollectionsKt.toMutableSet((Iterable) stateFlowImpl.getValue());
            set.remove(Integer.valueOf(uid));
            stateFlowImpl.setValue(kotlin.collections.CollectionsKt.toSet(set));
        }
    }
}
