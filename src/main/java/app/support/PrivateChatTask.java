package app.support;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;

/**
 * Action 0 handles a keyboard change; any other value hides the keyboard from the create/join
 * room field.
 */
public final class PrivateChatTask implements Runnable {
    public final int action;
    public final LiveStreamPrivateChat chat;

    public PrivateChatTask(LiveStreamPrivateChat chat, int action) {
        this.action = action;
        this.chat = chat;
    }

    @Override
    public final void run() {
        if (this.action != 0) {
            // Hides the keyboard from the room name field once the create/join request is sent.
            FragmentUtils.hideKeyboard(this.chat, this.chat.binding.createJoinDialog.etRoomName);
        } else {
            this.chat.onKeyboardStateChanged();
        }
    }
}
