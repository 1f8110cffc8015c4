/*
 * One click listener shared by several screens. The type given at construction picks the action
 * that runs, and first and second hold the two objects that action needs, in an order that differs
 * by type. Types 0 to 3 have their own cases, and every other value runs the chat shop action. A
 * caller must therefore pair each type with the matching argument classes, or the casts in onClick
 * throw a ClassCastException.
 */
package app.support;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.telvazo.android.data.models.main.Anchor;
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedMainEpoxyController;
import com.telvazo.android.presentation.search.epoxy.SearchHistoryItemEpoxyController;
import com.telvazo.android.presentation.tipping.view.TippingFrontScreenView;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;
import com.telvazo.live.legacy.features.home.front.EventPartner;
import com.telvazo.live.legacy.features.livestream.messaging.ChatAdapter;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public ClickDispatcher2(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((HomeFeedMainEpoxyController) this.second).onAnchorClick((Anchor) this.first);
                return;
            case 1:
                SearchHistoryItemEpoxyController.onSearchHistoryClicked((SearchHistoryItemEpoxyController) this.first, (String) this.second, view);
                return;
            case 2:
                Function1 onContinue = (Function1) this.first;
                TippingFrontScreenView screen = (TippingFrontScreenView) this.second;
                int i = TippingFrontScreenView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(onContinue, "$onContinue");
                Intrinsics.checkNotNullParameter(screen, "this$0");
                // The continuation receives whichever item the screen's item controller has
                // selected when the click happens, not at construction.
                onContinue.invoke(screen.getItemController().getSelectedItem());
                return;
            case 3:
                GoVideoPlayerFragment fragment = (GoVideoPlayerFragment) this.first;
                ImageView toggle = (ImageView) this.second;
                int i2 = GoVideoPlayerFragment.initialIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Toggles playback. The toggle view is marked selected while the video is paused
                // and cleared when playback starts again, so its selected state mirrors the paused
                // state.
                if (fragment.videoView.isPlaying()) {
                    fragment.videoView.pause();
                    toggle.setSelected(true);
                    return;
                }
                fragment.videoView.start();
                toggle.setSelected(false);
                return;
            default:
                ChatAdapter adapter = (ChatAdapter) this.first;
                ChatItemState item = (ChatItemState) this.second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The shop URL is opened with the clicked view's context and the adapter's own
                // protocol value.
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "it.context");
                adapter.openShopUrl(context, adapter.getProtocol(), item);
                return;
        }
    }
}
