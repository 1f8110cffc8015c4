package app.support;

import androidx.databinding.ObservableList;

import com.telvazo.live.legacy.features.home.messaging.MessagingPublicChat;

/**
 * Follows the public chat's messages. Inserted messages raise the unread count while auto scroll
 * is off, and each inserted shop row is kept as a pinned row once the list has laid it out.
 */
public final class AdapterListChangedCallback extends ObservableList.OnListChangedCallback<ObservableList<ChatItem>> {
    public final MessagingPublicChat chat;

    public AdapterListChangedCallback(MessagingPublicChat chat) {
        this.chat = chat;
    }

    @Override
    public void onItemRangeInserted(ObservableList<ChatItem> sender, int positionStart, int itemCount) {
        LogHub.debug("public message received " + positionStart + " " + itemCount);
        if (!chat.autoScrollEnabled) {
            chat.setUnreadCount(chat.getUnreadCount() + itemCount);
        }
        for (int position = positionStart; position < positionStart + itemCount && position < sender.size(); position++) {
            ChatItem item = sender.get(position);
            if (item instanceof ChatItemState) {
                chat.binding.rvChatList.addOnLayoutChangeListener(new MessageLayoutListener(chat, position, item));
            }
        }
    }

    @Override
    public void onChanged(ObservableList<ChatItem> sender) {
    }

    @Override
    public void onItemRangeChanged(ObservableList<ChatItem> sender, int positionStart, int itemCount) {
    }

    @Override
    public void onItemRangeMoved(ObservableList<ChatItem> sender, int fromPosition, int toPosition, int itemCount) {
    }

    @Override
    public void onItemRangeRemoved(ObservableList<ChatItem> sender, int positionStart, int itemCount) {
    }
}
