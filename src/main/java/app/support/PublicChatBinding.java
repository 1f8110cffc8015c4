/*
 * Binds the live stream's public chat layout: a guideline, two recycler views (message_list and
 * rv_chat_list) and the custom nested scroll view. bind finds each by id under the given root in a
 * fixed order and throws on the first one missing. The private constructor makes bind the only way
 * to get an instance, and a returned binding holds all four views.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.custom.view.MyNestedScrollView;

/** Typed views of the fragment_live_stream_public_chat layout. */
public final class PublicChatBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final RecyclerView rvChatList;

    @NonNull
    public final MyNestedScrollView scrollView;

    private PublicChatBinding(@NonNull View rootView, @NonNull Guideline guideline,
            @NonNull RecyclerView messageList, @NonNull RecyclerView rvChatList,
            @NonNull MyNestedScrollView scrollView) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.messageList = messageList;
        this.rvChatList = rvChatList;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicChatBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order: guideline, message_list, rv_chat_list, then scroll_view.
            // id always holds the one being tried, so the shared error path can name it.
            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }
            id = R.id.message_list;
            RecyclerView messageList = rootView.findViewById(id);
            if (messageList == null) {
                break missingId;
            }
            id = R.id.rv_chat_list;
            RecyclerView rvChatList = rootView.findViewById(id);
            if (rvChatList == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            // The assignment casts the found view to MyNestedScrollView. A different view type
            // under scroll_view fails with ClassCastException rather than the missing-view error.
            MyNestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }
            return new PublicChatBinding(rootView, guideline, messageList, rvChatList, scrollView);
        }
        // Builds the message from the id's resource name, so a crash log shows which view, for
        // example rv_chat_list, the inflated layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
