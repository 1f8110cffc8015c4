package app.support;

import com.telvazo.live.legacy.features.livestream.LiveStreamViewModel;

// Adds a chat item to the public list, and to the group list while a group room is set.
public final class AddModelRunnable implements Runnable {
    public final LiveStreamViewModel viewModel;
    public final ChatItemState model;

    public AddModelRunnable(LiveStreamViewModel liveStreamViewModel, ChatItemState chatItemState) {
        this.viewModel = liveStreamViewModel;
        this.model = chatItemState;
    }

    @Override
    public final void run() {
        final LiveStreamViewModel viewModel = this.viewModel;
        final ChatItemState chatItemState = this.model;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(chatItemState, "$model");
        // The public list always gets the item, and the group list gets the same instance only if
        // a group room is set when run() executes.
        viewModel.getPublicMessages().add(chatItemState);
        if (viewModel.getGroupRoom().getValue() != null) {
            viewModel.getGroupMessages().add(chatItemState);
        }
    }
}
