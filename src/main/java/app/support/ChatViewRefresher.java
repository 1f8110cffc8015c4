/*
 * Forces the private chat's item list and its scroll container to redraw and re-measure, as a
 * Runnable that can be posted to run later. It reads the chat's binding field again before each of
 * the four view calls and stops with an exception if that field is null, so the chat must have its
 * binding set before this runs.
 */
package app.support;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;

public final class ChatViewRefresher implements Runnable {

    public final LiveStreamPrivateChat chat;

    public ChatViewRefresher(LiveStreamPrivateChat chat) { this.chat=chat; }

    @Override
    public final void run() {
        ChatListBinding binding = chat.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // invalidate schedules a redraw, and requestLayout then asks for a new measure and layout
        // pass, so a changed list can also change size.
        binding.chatList.itemList.invalidate();
        binding = chat.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
        binding.chatList.itemList.requestLayout();
        binding = chat.binding;
        if (binding == null) {Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
        binding.chatList.scrollView.invalidate();
        binding = chat.binding;
        if (binding == null) {Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
        binding.chatList.scrollView.requestLayout();
    }
}
