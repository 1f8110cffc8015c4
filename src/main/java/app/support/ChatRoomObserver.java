/*
 * Updates the private chat screen when a chat room arrives from the observed LiveData. A null room
 * is ignored. Otherwise the room is logged, the chat adapter and view binding must already be
 * initialized, and the room name becomes the chat list title. If the chat list panel is not
 * already visible, the panel is opened with an animated transition. Its contents then depend on
 * the screen's scrollPending flag, and auto-scroll is reset before a QueueRetryTask is queued on
 * the screen's view.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.TransitionManager;

import com.telvazo.live.legacy.custom.view.MyNestedScrollView;
import com.telvazo.live.legacy.features.home.messaging.MessagingPrivateChat;
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel;

public final class ChatRoomObserver<T> implements Observer {
    public ChatRoomObserver(MessagingPrivateChat messagingPrivateChat) {
        this.chat = messagingPrivateChat;
    }

    @Override
    public final void onChanged(Object obj) {
        // The unchecked cast means a value that is not a LiveGroupRoom throws ClassCastException,
        // while null passes and skips the whole update.
        LiveGroupRoom liveGroupRoom = (LiveGroupRoom) obj;
        if (liveGroupRoom != null) {
            LogHub.debug("chat room ID " + liveGroupRoom);
            // The adapter is not used here, but an uninitialized one stops the update. If the
            // helper returns instead of throwing, throw null raises a NullPointerException, so
            // control never continues past this branch.
            if (this.chat.chatAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                throw null;
            }
            // Fails when the room ID is null, before any view is touched.
            Intrinsics.checkNotNullParameter(liveGroupRoom.getId(), "chatRoomId");
            ChatListBinding binding = this.chat.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.chatList.chatTitle.setText(liveGroupRoom.getName());
            ConstraintLayout constraintLayout = binding.chatList.root;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.inChatList.root");
            // A visibility of 0 is View.VISIBLE, so the block runs only when the panel is hidden
            // or gone. Later room updates while the panel is open only refresh the title.
            if (!(constraintLayout.getVisibility() == 0)) {
                MessagingPrivateChat messagingPrivateChat = this.chat;
                // The pin state is set before the panel's views change.
                messagingPrivateChat.pinState = 2;
                MessagingViewModel messagingViewModel = messagingPrivateChat.viewModel;
                if (messagingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Sets the view model's hasMoreHistory flag back to true each time the panel
                // reopens.
                messagingViewModel.hasMoreHistory = true;
                ChatListBinding chatBinding = messagingPrivateChat.binding;
                if (chatBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The transition must start before the visibility changes below so they are
                // animated together. A null transition makes the framework use its default.
                TransitionManager.beginDelayedTransition(chatBinding.root, null);
                View menuRoot = chatBinding.menu.root;
                Intrinsics.checkNotNullExpressionValue(menuRoot, "binding.inMenu.root");
                // A visibility of 8 is View.GONE, so the menu and the create/join dialog take no
                // layout space.
                menuRoot.setVisibility(8);
                View createJoinRoot = chatBinding.createJoinDialog.root;
                Intrinsics.checkNotNullExpressionValue(createJoinRoot, "binding.inCreateJoin.root");
                createJoinRoot.setVisibility(8);
                ConstraintLayout chatListRoot = chatBinding.chatList.root;
                Intrinsics.checkNotNullExpressionValue(chatListRoot, "binding.inChatList.root");
                CommonUtils4.show(chatListRoot);
                // When scrollPending is false, the no-participant placeholder is shown and the
                // scroller is set to 4 (INVISIBLE), so it keeps its space. When true, the
                // placeholder is GONE and the scroller is shown.
                if (!messagingPrivateChat.scrollPending) {
                    LinearLayout linearLayout = chatBinding.chatList.layNoParticipant;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.inChatList.layNoParticipant");
                    CommonUtils4.show(linearLayout);
                    MyNestedScrollView myNestedScrollView = chatBinding.chatList.scrollerChatList;
                    Intrinsics.checkNotNullExpressionValue(myNestedScrollView, "binding.inChatList.scrollerChatList");
                    myNestedScrollView.setVisibility(4);
                } else {
                    LinearLayout linearLayout2 = chatBinding.chatList.layNoParticipant;
                    Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.inChatList.layNoParticipant");
                    linearLayout2.setVisibility(8);
                    MyNestedScrollView myNestedScrollView2 = chatBinding.chatList.scrollerChatList;
                    Intrinsics.checkNotNullExpressionValue(myNestedScrollView2, "binding.inChatList.scrollerChatList");
                    CommonUtils4.show(myNestedScrollView2);
                }
                messagingPrivateChat.resetAutoScroll();
                // The task is posted, so it runs on the UI thread after this callback returns and
                // after the visibility changes above.
                messagingPrivateChat.requireView().post(new QueueRetryTask(messagingPrivateChat, 7));
            }
        }
    }

    /**
     * The chat screen whose binding, view model and flags this observer reads and writes.
     */
    public final MessagingPrivateChat chat;

}
