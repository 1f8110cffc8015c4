/*
 * Binds the private chat fragment's root view to typed fields. bind finds the included chat list
 * by its id, binds that nested layout through ChatListScreenBinding and wraps both. getRoot hands
 * back the same root view that was passed to bind.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the fragment_messaging_private_chat layout. */
public final class MessagingPrivateChatBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ChatListScreenBinding inChatList;

    /**
     * Private, so bind is the only way to get an instance, and it always runs the lookup first.
     */
    private MessagingPrivateChatBinding(@NonNull View rootView, @NonNull ChatListScreenBinding inChatList) {
        this.rootView = rootView;
        this.inChatList = inChatList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MessagingPrivateChatBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block is the only path to the throw below, and id still
        // holds the id that was not found.
        missingId: {
            id = R.id.in_chat_list;
            View inChatListView = rootView.findViewById(id);
            if (inChatListView == null) {
                break missingId;
            }
            ChatListScreenBinding inChatList = ChatListScreenBinding.bind(inChatListView);
            return new MessagingPrivateChatBinding(rootView, inChatList);
        }
        // The id is turned into its resource name so the exception says which view is missing. For
        // example, a layout without in_chat_list fails here instead of failing later on a bare
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
