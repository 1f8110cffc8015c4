/*
 * Watches the private chat's observable item list and acts only on insertions; every other change
 * callback just checks that the sender is not null. Each insertion raises the chat's message count
 * unless counting is paused, reveals the list once it holds more than one item, and adds a layout
 * listener for each inserted state item. All view access goes through the chat's binding, which
 * must be set before any insertion arrives or an uninitialized-property exception is thrown.
 */
package app.support;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvazo.live.legacy.custom.view.MyNestedScrollView;
import com.telvazo.live.legacy.features.home.messaging.MessagingPrivateChat;

import java.util.Iterator;

public final class ChatParticipantsCallback extends ObservableList.OnListChangedCallback {
    public final MessagingPrivateChat chat;

    public ChatParticipantsCallback(MessagingPrivateChat messagingPrivateChat) {
        this.chat = messagingPrivateChat;
    }

    @Override
    public final void onChanged(ObservableList sender) {
        Intrinsics.checkNotNullParameter(sender, "sender");
    }

    @Override
    public final void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
        Intrinsics.checkNotNullParameter(sender, "sender");
    }

    /**
     * The sender is cast to ObservableArrayList, so any other ObservableList type throws
     * ClassCastException here.
     */
    @Override
    public final void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
        Intrinsics.checkNotNullParameter(sender, "sender");
        ObservableArrayList observableArrayList = (ObservableArrayList) sender;
        MessagingPrivateChat messagingPrivateChat = chat;
        // While countingPaused is set, inserted items are not counted: a count of 10 plus an
        // insertion of 3 becomes 13 only when counting is not paused.
        if (!messagingPrivateChat.countingPaused) {
            messagingPrivateChat.updateMessageCount(messagingPrivateChat.messageCount + itemCount);
        }
        // The size is checked after the insertion, so a list holding just one item leaves the
        // placeholder in place.
        if (observableArrayList.size() > 1) {
            ChatListBinding chatListBinding = chat.binding;
            if (chatListBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View root = chatListBinding.inChatList.layNoParticipant;
            Intrinsics.checkNotNullExpressionValue(root, "binding.inChatList.layNoParticipant");
            // 8 is View.GONE, so the placeholder also gives up its layout space.
            root.setVisibility(8);
            ChatListBinding chatListBinding2 = chat.binding;
            if (chatListBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MyNestedScrollView myNestedScrollView = chatListBinding2.inChatList.scrollerChatList;
            Intrinsics.checkNotNullExpressionValue(myNestedScrollView, "binding.inChatList.scrollerChatList");
            ViewHelper.show(myNestedScrollView);
        }
        // Only the newly inserted range is walked: inserting 2 items at position 5 visits them
        // with index 0 and 1, which give absolute positions 5 and 6.
        Iterator it = ListUtils2.slice(observableArrayList, positionStart, itemCount + positionStart).iterator();
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            // Guards the running counter against int overflow before it is used.
            if (index < 0) {
                CollectionsBase.throwIndexOverflow();
                throw null;
            }
            ChatItem chatItem = (ChatItem) next;
            if (chatItem instanceof ChatItemState) {
                int position = index + positionStart;
                ChatListBinding chatListBinding3 = chat.binding;
                if (chatListBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View recyclerView = chatListBinding3.inChatList.rvChatList;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.inChatList.rvChatList");
                // A new listener is added for each inserted state item and carries that item's
                // absolute list position and the item itself.
                recyclerView.addOnLayoutChangeListener(new MessageScrollListener(chat, position, chatItem));
            }
            index = nextIndex;
        }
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
