/*
 * Binds the public chat fragment's root view. bind finds the custom scroll view that holds the
 * chat list by its id and wraps it together with the root. getRoot returns that root to whoever
 * inflated the layout.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.custom.view.MyNestedScrollView;

/** Typed views of the fragment_messaging_public_chat layout. */
public final class MessagingPublicChatBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MyNestedScrollView scrollerChatList;

    private MessagingPublicChatBinding(@NonNull View rootView, @NonNull MyNestedScrollView scrollerChatList) {
        this.rootView = rootView;
        this.scrollerChatList = scrollerChatList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MessagingPublicChatBinding bind(@NonNull View rootView) {
        int id;
        // A found view returns from inside this block, so only a failed lookup falls through to
        // the resource-name lookup and the exception.
        missingId: {
            id = R.id.scroller_chat_list;
            // findViewById is generic, so the result is typed as the custom scroll view without a
            // written cast. A view of another class under this id fails with ClassCastException.
            MyNestedScrollView scrollerChatList = rootView.findViewById(id);
            if (scrollerChatList == null) {
                break missingId;
            }
            return new MessagingPublicChatBinding(rootView, scrollerChatList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
