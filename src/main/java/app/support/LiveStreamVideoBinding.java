/*
 * Wraps the video layout's root with a binding for its included chat list and its scroll view;
 * bind looks both up and fails fast when either is absent.
 */
package app.support;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the fragment_live_stream_video layout. */
public final class LiveStreamVideoBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ChatListScreenBinding inChatList;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Private: bind is the only way to build one, so both views have passed the null checks.
     */
    private LiveStreamVideoBinding(@NonNull View rootView,
            @NonNull ChatListScreenBinding inChatList, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.inChatList = inChatList;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveStreamVideoBinding bind(@NonNull View rootView) {
        // id always holds the id last looked up, so after a break it names the missing view; for
        // example, a root without scroll_view gives a message ending in id/scroll_view.
        int id;
        missingId: {
            id = R.id.in_chat_list;
            View inChatListView = rootView.findViewById(id);
            if (inChatListView == null) {
                break missingId;
            }
            // The included view is bound before scroll_view is checked.
            ChatListScreenBinding inChatList = ChatListScreenBinding.bind(inChatListView);
            id = R.id.scroll_view;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }
            return new LiveStreamVideoBinding(rootView, inChatList, scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
