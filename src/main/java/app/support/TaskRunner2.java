/*
 * Runs one deferred action on an untyped target, chosen by kind. Kind 0 passes a
 * TaskCompletionSource to Task.Companion.e. Kind 1 shows or hides the private chat header and list
 * views by keyboard state. Kind 3 closes a Closeable2 and ignores any failure. Every other kind
 * runs the rich-push intent action for its owner. The target must have the type its kind expects,
 * or run throws ClassCastException.
 */
package app.support;

import android.view.View;

import com.facebook.bolts.Task;
import com.facebook.bolts.TaskCompletionSource;
import com.telvazo.live.legacy.features.home.messaging.MessagingPrivateChat;
import com.telvazo.live.legacy.features.home.messaging.MessagingViewModel;
import com.koushikdutta.async.AsyncServer;
import com.moengage.pushbase.internal.PushHelper;

import java.util.concurrent.ThreadPoolExecutor;

// Runs one of several deferred actions on the target, chosen by kind.
public final class TaskRunner2 implements Runnable {
    public final Object target;
    public final int kind;

    /**
     * The target comes first in the arguments, then the kind that selects the branch in run.
     */
    public TaskRunner2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Task.Companion.e((TaskCompletionSource) this.target);
                return;
            case 1:
                MessagingPrivateChat messagingPrivateChat = (MessagingPrivateChat) this.target;
                int i = MessagingPrivateChat.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(messagingPrivateChat, "this$0");
                ChatListBinding chatListBinding = messagingPrivateChat.binding;
                // binding is re-read before each view; if it is null, the uninitialized-property
                // error naming binding is raised instead of continuing.
                if (chatListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View titleView = chatListBinding.inCreateJoin.tvTitle;
                Intrinsics.checkNotNullExpressionValue(titleView, "binding.inCreateJoin.tvTitle");
                boolean keyboardShowing = messagingPrivateChat.keyboardShowing;
                // 0 is View.VISIBLE and 8 is View.GONE, so each of these views shows only while
                // the keyboard is hidden.
                titleView.setVisibility(!keyboardShowing ? 0 : 8);
                ChatListBinding chatListBinding2 = messagingPrivateChat.binding;
                if (chatListBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View closeButton = chatListBinding2.inCreateJoin.btnClose;
                Intrinsics.checkNotNullExpressionValue(closeButton, "binding.inCreateJoin.btnClose");
                closeButton.setVisibility(!messagingPrivateChat.keyboardShowing ? 0 : 8);
                ChatListBinding chatListBinding3 = messagingPrivateChat.binding;
                if (chatListBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View roomNameView = chatListBinding3.inChatList.tvRoomName;
                Intrinsics.checkNotNullExpressionValue(roomNameView, "binding.inChatList.tvRoomName");
                roomNameView.setVisibility(!messagingPrivateChat.keyboardShowing ? 0 : 8);
                ChatListBinding chatListBinding4 = messagingPrivateChat.binding;
                if (chatListBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View moreButton = chatListBinding4.inChatList.btnMore;
                Intrinsics.checkNotNullExpressionValue(moreButton, "binding.inChatList.btnMore");
                moreButton.setVisibility(!messagingPrivateChat.keyboardShowing ? 0 : 8);
                ChatListBinding chatListBinding5 = messagingPrivateChat.binding;
                if (chatListBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View participantView = chatListBinding5.inChatList.tvParticipant;
                Intrinsics.checkNotNullExpressionValue(participantView, "binding.inChatList.tvParticipant");
                participantView.setVisibility(!messagingPrivateChat.keyboardShowing ? 0 : 8);
                ChatListBinding chatListBinding6 = messagingPrivateChat.binding;
                if (chatListBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view = chatListBinding6.inChatList.vwDivHeader;
                Intrinsics.checkNotNullExpressionValue(view, "binding.inChatList.vwDivHeader");
                view.setVisibility(!messagingPrivateChat.keyboardShowing ? 0 : 8);
                ChatListBinding chatListBinding7 = messagingPrivateChat.binding;
                if (chatListBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View noParticipantView = chatListBinding7.inChatList.layNoParticipant;
                Intrinsics.checkNotNullExpressionValue(noParticipantView, "binding.inChatList.layNoParticipant");
                // Example: keyboard hidden, one group message and no pending scroll makes the
                // panel visible; a second message or a pending scroll hides it.
                boolean showNoParticipant = false;
                if (!messagingPrivateChat.keyboardShowing) {
                    MessagingViewModel messagingViewModel = messagingPrivateChat.viewModel;
                    // viewModel is read only when the keyboard is hidden, so a null viewModel
                    // fails only in that state.
                    if (messagingViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    if (messagingViewModel.getGroupMessages().size() <= 1 && !messagingPrivateChat.scrollPending) {
                        showNoParticipant = true;
                    }
                }
                // The ternary is inverted compared with the views above: false maps to GONE.
                noParticipantView.setVisibility(!showNoParticipant ? 8 : 0);
                return;
            case 3:
                Closeable2 closeable = (Closeable2) this.target;
                ThreadPoolExecutor threadPoolExecutor = AsyncServer.f;
                try {
                    // Any exception from close is swallowed, so run never propagates a close
                    // failure.
                    closeable.close();
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                com.moengage.richnotification.internal.a_2 owner = (com.moengage.richnotification.internal.a_2) this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FormattingKt.prepare(owner.c);
                // Lazily creates the shared PushHelper; the second check under the class lock
                // stops two racing threads from each creating one.
                if (PushHelper.b == null) {
                    synchronized (PushHelper.class) {
                        if (PushHelper.b == null) {
                            PushHelper.b = new PushHelper();
                        }
                    }
                }
                // When no payload is found for c, nothing is scheduled.
                NotificationPayload payload = PushHelper.c(owner.c);
                if (payload == null) {
                    return;
                }
                // Queues the action on the payload's own task handler, wrapped in a TaggedRunnable
                // of kind 10 that carries the payload and the owner.
                payload.taskHandler.submit(new PushTask("MOE_RICH_PUSH_INTENT_ACTION_TASK", false, new TaggedRunnable(10, payload, owner)));
                return;
        }
    }
}
