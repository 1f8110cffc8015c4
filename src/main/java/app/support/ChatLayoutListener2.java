/*
 * One-shot layout listener that, after the first layout change of the view it is attached to, asks
 * each view that MoEngageHelper.wrapGroup yields for the recorded chat's message list to lay out
 * again.
 */
package app.support;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedPublicChat;

import java.util.Iterator;

public final class ChatLayoutListener2
implements View.OnLayoutChangeListener {
    public final RecordedPublicChat chat;

    public ChatLayoutListener2(RecordedPublicChat recordedPublicChat) {
        this.chat = recordedPublicChat;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Removing itself first makes the relayout pass run once per registration.
        view.removeOnLayoutChangeListener(this);
        ChatRoomBinding binding = this.chat.binding;
        // The chat's binding must already be set; otherwise the uninitialized-property exception
        // is thrown.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView messageList = binding.messageList;
        Intrinsics.checkNotNullExpressionValue(messageList, "binding.rvChatList");
        Iterator<View> iterator = MoEngageHelper.wrapGroup(messageList).iterator();
        while (iterator.hasNext()) {
            iterator.next().requestLayout();
        }
    }
}
