/*
 * Runnable for a live stream private chat. It either moves focus to the room name field of the
 * create/join dialog or makes the chat list redraw and lay out again. The choice depends on the
 * chat's pending state and the chat page held by its view model.
 */
package app.support;

import app.support.Intrinsics;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;

public final class LiveStreamLayoutRefresher implements Runnable {

    public final LiveStreamPrivateChat chat;

    public LiveStreamLayoutRefresher(LiveStreamPrivateChat liveStreamPrivateChat) {
        this.chat = liveStreamPrivateChat;
    }

    @Override
    public final void run() {
        Integer num;
        LiveStreamPrivateChat liveStreamPrivateChat = this.chat;
        // The room name field is focused only when pendingState is 1 and the chat page is 0.
        // pendingState 1 with a null page, or any other page, still relays out.
        if (liveStreamPrivateChat.getPendingState() != 1 || (num = liveStreamPrivateChat.getViewModel().getChatPage().getValue()) == null || num.intValue() != 0) {
            // The binding is read again and null-checked before each use; an unset binding throws
            // as an uninitialized property.
            ChatListBinding binding = this.chat.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The item list is handled first, then the scroll view. For each one, invalidate asks
            // for a redraw and requestLayout asks for a new measure and layout pass.
            binding.chatList.itemList.invalidate();
            binding = this.chat.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.chatList.itemList.requestLayout();
            binding = this.chat.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.chatList.scrollView.invalidate();
            binding = this.chat.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.chatList.scrollView.requestLayout();
            return;
        }
        // Example: pendingState 1 with page 0 makes every test in the condition false, so control
        // reaches here. pendingState 3 stops at the first test, and the page is never read.
        ChatListBinding binding = this.chat.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.createJoinDialog.etRoomName.requestFocus();
    }
}
