/*
 * Runnable for a private chat screen. When the chat's pinState is 1 and its view model's chat page
 * is 0, it focuses the input field of the create-join dialog. Otherwise it makes the message list
 * and the input bar redraw and lay out again.
 */
package app.support;

import com.telvazo.live.legacy.features.home.messaging.MessagingPrivateChat;
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel;

public final class FocusAndRefreshRunnable implements Runnable {
    public final MessagingPrivateChat chat;

    public FocusAndRefreshRunnable(MessagingPrivateChat messagingPrivateChat) {
        this.chat = messagingPrivateChat;
    }

    @Override
    public final void run() {
        // Both conditions must hold for the focus path. A null chat page, or any page other than
        // 0, falls through to the refresh path.
        int i = this.chat.pinState;
        if (i == 1) {
            MessagingViewModel messagingViewModel2 = this.chat.viewModel;
            if (messagingViewModel2 == null) {
                // viewModel and binding are read directly from the chat, and a null one throws an
                // uninitialized-property exception instead of skipping the work.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Integer chatPage = (Integer) ((MutableLiveValue) messagingViewModel2.chatPage.getValue()).getValue();
            if (chatPage != null && chatPage.intValue() == 0) {
                ChatListBinding chatListBinding2 = this.chat.binding;
                if (chatListBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                chatListBinding2.createJoinDialog.inputField.requestFocus();
                // Returning here skips the refresh below, so each call does only one of the two
                // actions.
                return;
            }
        }
        ChatListBinding chatListBinding3 = this.chat.binding;
        if (chatListBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Each view is invalidated and then given requestLayout, so it both redraws and gets a new
        // layout pass. binding is read again before each step and checked each time.
        chatListBinding3.chatList.messageList.invalidate();
        ChatListBinding chatListBinding4 = this.chat.binding;
        if (chatListBinding4 != null) {
            chatListBinding4.chatList.messageList.requestLayout();
            ChatListBinding chatListBinding5 = this.chat.binding;
            if (chatListBinding5 != null) {
                chatListBinding5.chatList.inputBar.invalidate();
                ChatListBinding chatListBinding6 = this.chat.binding;
                if (chatListBinding6 != null) {
                    chatListBinding6.chatList.inputBar.requestLayout();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
