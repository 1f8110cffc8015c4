/*
 * Switches the private chat screen to its chat list whenever a LiveGroupRoom value arrives. A null
 * value is ignored. A non-null value is logged and its name is set as the subtitle. Only when the
 * chat list root is not already visible does it hide the menu and create/join panels, show the
 * list with a delayed transition, and pick the footer or the scroll view based on the chat's
 * isFirstLayout flag. It then starts auto-scroll and posts a ChatRunnable. All state lives in the
 * held LiveStreamPrivateChat, whose chatAdapter and binding must be set before any value arrives.
 */
package app.support;

import androidx.lifecycle.Observer;
import app.support.Intrinsics;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvazo.live.legacy.custom.view.MyNestedScrollView;
import com.telvazo.live.legacy.features.livestream.messaging.ChatRunnable;
import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPrivateChat;

/**
 * Notifier that chat room is changed
 *
 */
public final class ChatRoomObserver3<T> implements Observer {
    /**
     * Receives each emitted value. Repeated emissions while the list is already visible only
     * refresh the log and the subtitle.
     */
    @Override
    public void onChanged(Object obj) {
        // A value of any other type throws ClassCastException here. Null skips the whole method.
        LiveGroupRoom liveGroupRoom = (LiveGroupRoom) obj;
        if (liveGroupRoom != null) {
            LogHub.debug("chat room ID " + liveGroupRoom);
            // The adapter must already be assigned. If it is not, this throws before any view is
            // touched.
            if (this.chat.chatAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chatAdapter");
                throw null;
            }
            // Throws if the room has a null id. The subtitle is not updated in that case.
            Intrinsics.checkNotNullParameter(liveGroupRoom.getId(), "chatRoomId");

            ChatListBinding chatListBinding = this.chat.binding;
            if (chatListBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The subtitle is set on every non-null emission, even when the list is already
            // showing.
            chatListBinding.chatList.subtitleText.setText(liveGroupRoom.getName());
            ChatListBinding chatListBinding2 = this.chat.binding;
            if (chatListBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View root = chatListBinding2.chatList.rootLayout;
            Intrinsics.checkNotNullExpressionValue(root, "binding.inChatList.root");
            // 0 is View.VISIBLE, so both INVISIBLE and GONE count as hidden and lead into the show
            // sequence.
            boolean visible = root.getVisibility() == 0;
            if (!visible) {
                // Moves the chat into pending state 2 before any views change.
                this.chat.setPendingState(2);
                // Records on the view model that the chat list is now shown.
                this.chat.getViewModel().chatListShown = true;
                ChatListBinding chatListBinding3 = this.chat.binding;
                if (chatListBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // This must run before the visibility changes below so they are animated. Passing
                // null uses the default transition.
                androidx.transition.TransitionManager.beginDelayedTransition(chatListBinding3.root, null);

                ChatListBinding chatListBinding4 = this.chat.binding;
                if (chatListBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View root2 = chatListBinding4.menu.getRoot();
                Intrinsics.checkNotNullExpressionValue(root2, "binding.inMenu.root");
                // The menu panel is removed from layout so only the chat list remains.
                root2.setVisibility(View.GONE);
                ChatListBinding chatListBinding5 = this.chat.binding;
                if (chatListBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View root3 = chatListBinding5.createJoinDialog.getRoot();
                Intrinsics.checkNotNullExpressionValue(root3, "binding.inCreateJoin.root");
                // The create/join panel is also removed from layout.
                root3.setVisibility(View.GONE);

                ChatListBinding chatListBinding6 = this.chat.binding;
                if (chatListBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ConstraintLayout constraintLayout = chatListBinding6.chatList.rootLayout;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.inChatList.root");
                ViewHelper.show(constraintLayout);
                // If isFirstLayout is false, the footer is shown and the scroll view is made
                // INVISIBLE. If it is true, the footer is GONE and the scroll view is shown.
                if (!this.chat.isFirstLayout) {
                    ChatListBinding chatListBinding7 = this.chat.binding;
                    if (chatListBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayout linearLayout = chatListBinding7.chatList.footerContainer;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.inChatList.layNoParticipant");
                    ViewHelper.show(linearLayout);
                    ChatListBinding chatListBinding8 = this.chat.binding;
                    if (chatListBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MyNestedScrollView myNestedScrollView = chatListBinding8.chatList.scrollView;
                    Intrinsics.checkNotNullExpressionValue(myNestedScrollView, "binding.inChatList.scrollerChatList");
                    // INVISIBLE hides the scroll view but keeps the space it takes in the layout.
                    myNestedScrollView.setVisibility(View.INVISIBLE);
                } else {
                    ChatListBinding chatListBinding7 = this.chat.binding;
                    if (chatListBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayout linearLayout = chatListBinding7.chatList.footerContainer;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.inChatList.layNoParticipant");
                    // GONE frees the footer's space so the shown scroll view can use it.
                    linearLayout.setVisibility(View.GONE);
                    ChatListBinding chatListBinding9 = this.chat.binding;
                    if (chatListBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MyNestedScrollView myNestedScrollView2 = chatListBinding9.chatList.scrollView;
                    Intrinsics.checkNotNullExpressionValue(myNestedScrollView2, "binding.inChatList.scrollerChatList");
                    ViewHelper.show(myNestedScrollView2);
                }
                // Auto-scroll starts only on the transition into the visible list, not on later
                // emissions.
                this.chat.startAutoScroll();
                // The runnable is posted to the view's queue, so it runs after the visibility
                // changes above have been queued for layout.
                this.chat.requireView().post(new ChatRunnable(this.chat, 0));

            }
        }
    }

    /**
     * Binds the observer to one chat screen. Every view and flag it touches is read through this
     * reference.
     */
    public ChatRoomObserver3(LiveStreamPrivateChat liveStreamPrivateChat) {
        this.chat = liveStreamPrivateChat;
    }

    public final LiveStreamPrivateChat chat;
}
