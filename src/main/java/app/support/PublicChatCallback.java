/*
 * Watches a chat message list for insertions. Each insertion is logged and adds to the unread
 * count while auto-scroll is off. It also registers a layout-change listener on the message list
 * for every inserted shop row. Changes, moves and removals are ignored beyond the null check.
 */
package app.support;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedPublicChat;

public final class PublicChatCallback extends ObservableList.OnListChangedCallback {
    public final RecordedPublicChat chat;

    public PublicChatCallback(RecordedPublicChat recordedPublicChat) {
        this.chat = recordedPublicChat;
    }

    @Override
    public final void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        // Assumes the sender is an ObservableArrayList; any other list type throws
        // ClassCastException.
        ObservableArrayList observableArrayList = (ObservableArrayList) sender;
        StringBuilder sb = new StringBuilder("public message received ");
        sb.append(observableArrayList);
        sb.append(" ");
        sb.append(positionStart);
        sb.append(" ");
        sb.append(itemCount);
        LogHub.debug(sb.toString());
        RecordedPublicChat recordedPublicChat = this.chat;
        if (!recordedPublicChat.autoScrollEnabled) {
            // Example: 3 unread and 2 new items give 5. With auto-scroll on, the count is left as
            // is.
            recordedPublicChat.setUnreadCount(itemCount + recordedPublicChat.unreadCount);
        }
        int index = 0;
        // Walks the inserted range from positionStart up to positionStart + itemCount.
        for (Object element : ListUtils2.subListClamped(observableArrayList, positionStart, itemCount + positionStart)) {
            int nextIndex = index + 1;
            // index starts at 0 and only grows, so a negative value means int overflow, which
            // throws.
            if (index >= 0) {
                ChatItem chatItem = (ChatItem) element;
                // Only shop rows (ChatItemState) get a layout listener, at their absolute position. For
                // example, start 10 and the third item gives 12.
                if (chatItem instanceof ChatItemState) {
                    int position = index + positionStart;
                    ChatRoomBinding chatRoomBinding = this.chat.binding;
                    if (chatRoomBinding != null) {
                        View view = chatRoomBinding.messageList;
                        Intrinsics.checkNotNullExpressionValue(view, "binding.rvChatList");
                        // A new listener is added for each shop row on each insertion; nothing
                        // here removes them.
                        view.addOnLayoutChangeListener(new ChatLayoutChangeListener(this.chat, position, chatItem));
                    } else {
                        // The binding must be set before messages arrive; otherwise inserting a
                        // shop row throws UninitializedPropertyAccessException.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                index = nextIndex;
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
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
        // Removals leave the unread count unchanged.
        Intrinsics.checkNotNullParameter(sender, "sender");
    }
}
