package app.support;

import com.telvazo.live.legacy.features.home.messaging.MessagingPrivateChat;

/**
 * Action 0 handles a keyboard change; any other value applies the view helper to the join dialog
 * target.
 */
public final class PrivateChatTask implements Runnable {
    public final int action;
    public final MessagingPrivateChat chat;

    public PrivateChatTask(MessagingPrivateChat messagingPrivateChat, int i) {
        this.action = i;
        this.chat = messagingPrivateChat;
    }

    @Override
    public final void run() {
        int i = this.action;
        if (i != 0) {
            MessagingPrivateChat messagingPrivateChat = this.chat;
            int defaultType = MessagingPrivateChat.DEFAULT_TYPE;
            Intrinsics.checkNotNullParameter(messagingPrivateChat, "this$0");
            ChatListBinding chatListBinding = messagingPrivateChat.binding;

            // The binding is set later than construction. If it is still unset, this throws
            // UninitializedPropertyAccessException instead of a null pointer error.
            if (chatListBinding != null) {
                ViewHelper.apply(messagingPrivateChat, chatListBinding.createJoinDialog.targetView);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            MessagingPrivateChat messagingPrivateChat2 = this.chat;
            int defaultType2 = MessagingPrivateChat.DEFAULT_TYPE;
            Intrinsics.checkNotNullParameter(messagingPrivateChat2, "this$0");
            messagingPrivateChat2.onKeyboardChanged();
        }
    }
}
