/*
 * A one-shot layout listener for the public chat. On its first layout change it unregisters
 * itself, so later layouts don't trigger it again. It then requests a new layout for every child
 * currently in the chat's RecyclerView.
 */
package app.support;

import android.view.View;

import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.RecyclerView;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamPublicChat;

import java.util.Iterator;

public final class ChatLayoutRefresher implements View.OnLayoutChangeListener {
    public final LiveStreamPublicChat chat;

    public ChatLayoutRefresher(LiveStreamPublicChat chat) {
        this.chat = chat;
    }

    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.removeOnLayoutChangeListener(this);
        LayoutBinding chatListBinding = this.chat.binding;
        if (chatListBinding == null) {
            // Throws when the chat binding was never set; the throw on the next line is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView rvChatList = chatListBinding.itemList;
        Intrinsics.checkNotNullExpressionValue(rvChatList, "binding.inChatList.rvChatList");
        Iterator<View> it = ViewGroupKt.getChildren(rvChatList).iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                ((View) next).requestLayout();
            } else {
                return;
            }
        }
    }
}
