/*
 * Observer that shows a private chat's participant count. Each Integer it receives is written as
 * "N Participant(s)". A count above 1 also hides the no-participant layout and shows the chat-list
 * scroller.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.view.View;

import com.telvazo.live.legacy.custom.view.MyNestedScrollView;
import com.telvazo.live.legacy.features.home.messaging.MessagingPrivateChat;

public final class ParticipantCountObserver<T> implements Observer {
    public final MessagingPrivateChat chat;

    public ParticipantCountObserver(MessagingPrivateChat chat) {
        this.chat = chat;
    }

    @Override
    public final void onChanged(Object o) {
        Integer it = (Integer) o;
        MessagingPrivateChatBinding binding = chat.binding;
        // binding is a late-initialized property, so an emission before the chat sets it throws
        // UninitializedPropertyAccessException, not a plain NullPointerException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.inChatList.textParticipantCount.setText(it + " Participant(s)");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // A count of 0 or 1 changes only the text, and both views keep their earlier visibility.
        // For example, 2 hides the empty state and shows the list, but a later drop to 1 does not
        // bring the empty state back.
        if (it.intValue() > 1) {
            // The binding is read again before each use, and each read repeats the same lateinit
            // check.
            MessagingPrivateChatBinding binding1 = chat.binding;
            if (binding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view = binding1.inChatList.layNoParticipant;
            Intrinsics.checkNotNullExpressionValue(view, "binding.inChatList.layNoParticipant");
            // 8 is View.GONE, so the empty-state layout takes no space.
            view.setVisibility(8);
            MessagingPrivateChatBinding binding2 = chat.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MyNestedScrollView nestedScrollView = binding2.inChatList.scrollerChatList;
            Intrinsics.checkNotNullExpressionValue(nestedScrollView, "binding.inChatList.scrollerChatList");
            ViewHelper.makeVisible(nestedScrollView);
        }
    }
}
