/*
 * Watches the private chat's message list and acts only on insertions; the other callbacks just
 * check their argument. On an insert it raises the chat's unread count unless the view is pinned
 * to the bottom. Once the list holds more than one item, it hides the footer and shows the chat
 * scroller. For each inserted ChatItemState, it adds a layout-change listener to the list view
 * carrying that item's absolute position. The chat's binding must be set before any insert
 * arrives, or the callback throws.
 */
package app.support;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvazo.live.legacy.custom.view.MyNestedScrollView;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;

public final class LiveChatListCallback extends ObservableList.OnListChangedCallback<ObservableList<ChatItem>> {
    public final LiveStreamPrivateChat chat;

    @Override
    public final void onChanged(ObservableList<ChatItem> sender) {
        Intrinsics.checkNotNullParameter(sender, "sender");
    }

    @Override
    public final void onItemRangeChanged(
            ObservableList<ChatItem> sender,
            int positionStart,
            int itemCount
    ) {
        Intrinsics.checkNotNullParameter(sender, "sender");
    }

    @Override
    public final void onItemRangeInserted(
            ObservableList<ChatItem> sender,
            int positionStart,
            int itemCount
    ) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        // The sender must be an ObservableArrayList, otherwise this cast throws.
        ObservableArrayList<ChatItem> list = (ObservableArrayList<ChatItem>) sender;

        ChatListBinding binding;
        MyNestedScrollView scrollerChatList;
        LiveStreamPrivateChat liveStreamPrivateChat = this.chat;

        String str = "binding";
        // The count grows only while the user is scrolled away; for example, 2 unread plus an
        // insert of 3 gives 5.
        if (!liveStreamPrivateChat.getPinnedToBottom()) {
            liveStreamPrivateChat.setNewMessageCount(liveStreamPrivateChat.newMessageCount + itemCount);
        }
        // With one item or fewer, the footer and scroller are left as they are.
        if (list.size() > 1) {

            binding = liveStreamPrivateChat.binding;
            if (binding != null) {
                View view = binding.chatList.footerContainer;
                view.setVisibility(View.GONE);
                scrollerChatList = binding.chatList.scrollView;
                Intrinsics.checkNotNullExpressionValue(scrollerChatList, "binding.inChatList.scrollerChatList");
                ViewHelper.show(scrollerChatList);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(str);
                throw null;
            }
        }

        int index = 0;

        // Walks the inserted range from positionStart up to positionStart + itemCount.
        for (Object obj : ListUtils2.subListClamped(list, positionStart, itemCount + positionStart)) {
            int i3 = index + 1;
            // index starts at 0 and only grows, so the else branch fires only if it overflows int.
            if (index >= 0) {
                ChatItem chatItem = (ChatItem) obj;
                if (chatItem instanceof ChatItemState) {
                    binding = liveStreamPrivateChat.binding;

                    if (binding != null) {
                        View view = binding.chatList.itemList;
                        Intrinsics.checkNotNullExpressionValue(view, "binding.inChatList.rvChatList");
                        // The listener gets the absolute position; for example, the second item of
                        // an insert at 10 gets 11.
                        view.addOnLayoutChangeListener(new PrivateChatLayoutListener(liveStreamPrivateChat, index + positionStart, chatItem));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException(str);
                        throw null;
                    }
                }
                index = i3;
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }

    @Override
    public final void onItemRangeMoved(
            ObservableList<ChatItem> sender,
            int fromPosition,
            int toPosition,
            int itemCount
    ) {
        Intrinsics.checkNotNullParameter(sender, "sender");
    }

    @Override
    public final void onItemRangeRemoved(
            ObservableList<ChatItem> sender,
            int positionStart,
            int itemCount
    ) {
        Intrinsics.checkNotNullParameter(
                sender,
                "sender"
        );

    }

    public LiveChatListCallback(LiveStreamPrivateChat chat) {
        super();

        this.chat = chat;
    }
}
