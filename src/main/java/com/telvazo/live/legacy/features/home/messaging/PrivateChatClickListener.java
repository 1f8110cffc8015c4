/*
 * Click listener serving two buttons, chosen by kind. Kind 0 asks the MessageActionsFragment to
 * run the private-chat action, gated by its "private_chat" check. Any other kind opens the
 * join-room form of a MessagingPrivateChat: it flags a pending scroll, resets paging state,
 * restores every field of the form to its idle state through the binding, focuses the room-name
 * input, posts a follow-up task to the view, and sends a join-room click event when stream data is
 * present.
 */
package com.telvazo.live.legacy.features.home.messaging;

import app.support.AuthSession;
import app.support.ChatListBinding;
import app.support.EventSink;
import app.support.Intrinsics;
import app.support.JoinRoomClickEvent;
import app.support.RunnableTask;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.data.model.api.FullStreamData;

public final class PrivateChatClickListener implements View.OnClickListener {
    // 0: MessageActionsFragment, otherwise MessagingPrivateChat
    public final int kind;
    public final Fragment fragment;

    public PrivateChatClickListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MessageActionsFragment messageActionsFragment = (MessageActionsFragment) this.fragment;
                int i = MessageActionsFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(messageActionsFragment, "this$0");
                // runIfAllowed receives the action object and decides whether to invoke it; kind 0
                // does nothing else.
                messageActionsFragment.runIfAllowed("private_chat", new MessageActionsFragment$handleActions$9$1(messageActionsFragment));
                return;
            }
            default: {
                MessagingPrivateChat messagingPrivateChat = (MessagingPrivateChat) this.fragment;
                int defaultType = MessagingPrivateChat.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(messagingPrivateChat, "this$0");
                // These fragment fields are set before any null check below, so they stay changed
                // even if a missing view model or binding then throws.
                messagingPrivateChat.scrollPending = true;
                messagingPrivateChat.pinState = 1;
                MessagingViewModel messagingViewModel = messagingPrivateChat.viewModel;
                if (messagingViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // hasMoreHistory is set back to true every time the form is opened.
                messagingViewModel.hasMoreHistory = true;
                // The binding is re-read and re-checked at each use; a null binding ends in an
                // exception, leaving the form only partly reset.
                ChatListBinding chatListBinding = messagingPrivateChat.binding;
                if (chatListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView joinLabel = chatListBinding.createJoinDialog.joinLabel;
                // The same string resource labels both the join button and the form title.
                int joinRoom = R.string.join_room;
                joinLabel.setText(joinRoom);
                ChatListBinding chatListBinding2 = messagingPrivateChat.binding;
                if (chatListBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                chatListBinding2.createJoinDialog.titleLabel.setText(joinRoom);
                ChatListBinding chatListBinding3 = messagingPrivateChat.binding;
                if (chatListBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The room name is cleared with an empty string and the password with null;
                // TextView treats both as empty text.
                chatListBinding3.createJoinDialog.roomNameInput.setText("");
                ChatListBinding chatListBinding4 = messagingPrivateChat.binding;
                if (chatListBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                chatListBinding4.createJoinDialog.passwordInput.setText((CharSequence) null);
                ChatListBinding chatListBinding5 = messagingPrivateChat.binding;
                if (chatListBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View progressBar = chatListBinding5.createJoinDialog.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.inCreateJoin.progressBar");
                // 8 is View.GONE: the spinner is hidden and the join button re-enabled, returning
                // the form to its idle state after any earlier attempt.
                progressBar.setVisibility(8);
                ChatListBinding chatListBinding6 = messagingPrivateChat.binding;
                if (chatListBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                chatListBinding6.createJoinDialog.joinButton.setEnabled(true);
                ChatListBinding chatListBinding7 = messagingPrivateChat.binding;
                if (chatListBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Focus is requested before the task is posted; post queues it on the view's
                // thread, so it runs after this click handler returns.
                chatListBinding7.createJoinDialog.roomNameInput.requestFocus();
                messagingPrivateChat.requireView().post(new RunnableTask(messagingPrivateChat, 6));
                MessagingViewModel messagingViewModel3 = messagingPrivateChat.viewModel;
                if (messagingViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // Without stream data no analytics event is sent, but the form reset above has
                // already happened.
                FullStreamData value = (FullStreamData) messagingViewModel3.getStreamData().getValue();
                if (value != null) {
                    String name = value.getPerformer().getName();
                    String eventId = value.getEventId();
                    String str = value.barcodeId;
                    MessagingViewModel messagingViewModel4 = messagingPrivateChat.viewModel;
                    if (messagingViewModel4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    String str2 = messagingViewModel4.chatTitle;
                    String accessToken = AuthSession.getAccessToken();
                    // A missing access token is sent as an empty string rather than null.
                    if (accessToken == null) {
                        accessToken = "";
                    }
                    JoinRoomClickEvent joinRoomClickEvent = new JoinRoomClickEvent(name, eventId, str, str2, accessToken, 8);
                    EventSink eventSink = EventSink.getTracker();
                    // The event is dropped when no tracker is registered.
                    if (eventSink != null) {
                        eventSink.send(joinRoomClickEvent);
                    }
                }
                return;
            }
        }
    }
}
