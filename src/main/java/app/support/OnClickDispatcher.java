/*
 * Casts first and second to the types its kind expects at click time, so a constructor call with
 * the wrong pair fails only when the view is clicked, with a ClassCastException. The branches
 * route a home-feed anchor, a followed-streamer item, tipping note text, challenge fields with
 * their verification type, a shop item, or a chat item to the handler that owns it.
 */
package app.support;

import android.content.Context;
import android.view.View;

import com.telvazo.android.data.models.main.Anchor;
import com.telvazo.android.presentation.home.adapter.controllers.HomeFeedMainEpoxyController;
import com.telvazo.android.presentation.listfollowing.adapter.ListFollowingAdapter;
import com.telvazo.android.presentation.tipping.view.TippingNoteView;
import com.telvazo.live.legacy.custom.view.PrivyChallengeBottomSheetView;
import com.telvazo.live.legacy.data.model.api.FullStreamData;
import com.telvazo.live.legacy.features.livestream.messaging.ChatAdapter;

/**
 * Shared click listener for several call sites; {@code kind} selects which handler runs.
 */
public final class OnClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Kind comes first here, before the two objects.
     */
    public OnClickDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // For this kind, first holds the Anchor and second holds the controller.
            case 0:
                ((HomeFeedMainEpoxyController) this.second).onAnchorClick((Anchor) this.first);
                return;
            case 1:
                ListFollowingAdapter.StreamerActionListener streamerActionListener = (ListFollowingAdapter.StreamerActionListener) this.first;
                StreamerItem itemStreamer = (StreamerItem) this.second;
                int itemType = ListFollowingAdapter.FollowStreamerViewHolder.ITEM_TYPE;
                // A null listener turns the click into a no-op.
                if (streamerActionListener == null) {
                    return;
                }
                streamerActionListener.onItemClick(itemStreamer);
                return;
            case 2:
                kotlin.jvm.functions.Function1 callback2 = (kotlin.jvm.functions.Function1) this.first;
                TippingNoteView tippingNoteView = (TippingNoteView) this.second;
                int noteFlags = TippingNoteView.DEFAULT_FLAGS;
                // Reads the note field's text at the moment of the click, so the callback gets
                // whatever is typed then, possibly an empty string.
                callback2.invoke(((android.widget.EditText) tippingNoteView.findViewById(com.telvazo.android.R.id.tipping_note_field)).getText().toString());
                return;
            case 3:
                kotlin.jvm.functions.Function2 blockLambda = (kotlin.jvm.functions.Function2) this.first;
                PrivyChallengeBottomSheetView privyChallengeBottomSheetView = (PrivyChallengeBottomSheetView) this.second;
                blockLambda.invoke(privyChallengeBottomSheetView.getFieldsController().getFieldsList(), privyChallengeBottomSheetView.getVerificationType());
                return;
            case 4:
                ShopWaitingItemAdapter shopAdapter = (ShopWaitingItemAdapter) this.first;
                FullStreamData.Merchandise item = (FullStreamData.Merchandise) this.second;
                // Read at click time, so a listener set on the adapter after this dispatcher was
                // built still fires; a null listener ignores the click.
                kotlin.jvm.functions.Function1 listener = shopAdapter.onItemClick;
                if (listener != null) {
                    listener.invoke(item);
                }
                return;
            // Handles kind 5 and any other value not listed above.
            default:
                ChatAdapter chatAdapter = (ChatAdapter) this.first;
                ChatItem chatItem = (ChatItem) this.second;
                // The context comes from the clicked view, not from the adapter.
                Context context = view.getContext();
                chatAdapter.openShopUrl(context, chatAdapter.getProtocol(), (ChatItemState) chatItem);
                return;
        }
    }
}
