/*
 * Watches the public chat message list. On insertions it counts unseen messages and adds a layout
 * listener to the chat list for each inserted state item. The other change callbacks only check
 * their argument.
 */
package app.support;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPublicChat;

public final class PublicChatListObserver extends ObservableList.OnListChangedCallback {
    public final LiveStreamPublicChat chat;

    @Override
    public final void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        // The sender must be an ObservableArrayList, or the cast throws.
        ObservableArrayList list = (ObservableArrayList) sender;
        String message = "public message received " + list + " " + positionStart + " " + itemCount;
        int index = 0;
        LogHub.debug(message);
        LiveStreamPublicChat liveStreamPublicChat = this.chat;
        // When auto-scroll is off, inserted items count as new messages: 3 pending plus 2 inserted
        // gives 5.
        if (!liveStreamPublicChat.getAutoScrollAllowed()) {
            liveStreamPublicChat.setNewMessageCount(liveStreamPublicChat.getNewMessageCount() + itemCount);
        }
        // Walks the inserted range, from positionStart up to positionStart plus itemCount, through
        // the list helper.
        for (Object next : ListUtils2.subListClamped(list, positionStart, itemCount + positionStart)) {
            int nextIndex = index + 1;
            // Guards the running index against integer overflow, as Kotlin's indexed loops do.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ChatItem chatItem = (ChatItem) next;
            if (chatItem instanceof ChatItemState) {
                // Turns the local index into a list position: inserting 3 items at 10 gives
                // positions 10, 11 and 12.
                int position = index + positionStart;
                LayoutBinding layoutBinding = this.chat.binding;
                if (layoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View itemList = layoutBinding.itemList;
                Intrinsics.checkNotNullExpressionValue(itemList, "binding.rvChatList");
                // Each such item gets its own layout listener, bound to its position and item,
                // which the chat list calls on its next layout change.
                itemList.addOnLayoutChangeListener(new ChatLayoutListener(this.chat, position, chatItem));
            }
            index = nextIndex;
        }
    }

    public PublicChatListObserver(LiveStreamPublicChat liveStreamPublicChat) {
        super();
        this.chat = liveStreamPublicChat;
    }

    @Override
    public final void onChanged(ObservableList sender) {
        Intrinsics.checkNotNullParameter(sender, "sender");
    }

    @Override
    public final void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
        Intrinsics.checkNotNullParameter(sender, "sender");
    }

    @Override
    public final void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
        Intrinsics.checkNotNullParameter(sender, "sender");
    }

    @Override
    public final void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
        Intrinsics.checkNotNullParameter(sender, "sender");
    }
}
