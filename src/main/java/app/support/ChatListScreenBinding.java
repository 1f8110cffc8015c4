/*
 * Holds typed references to the layout_chat_list views: the no-participant view, the nested
 * scroller and the participant count text. bind finds each by id under the given root, in that
 * order, and returns a binding only when all three exist; getRoot gives back that same root.
 */
package app.support;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.custom.view.MyNestedScrollView;

/** Typed views of the layout_chat_list layout. */
public final class ChatListScreenBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View layNoParticipant;

    @NonNull
    public final MyNestedScrollView scrollerChatList;

    @NonNull
    public final TextView textParticipantCount;

    /**
     * Private, so bind is the only way in, and bind calls it only after all three lookups returned
     * non-null.
     */
    private ChatListScreenBinding(@NonNull View rootView, @NonNull View layNoParticipant,
            @NonNull MyNestedScrollView scrollerChatList, @NonNull TextView textParticipantCount) {
        this.rootView = rootView;
        this.layNoParticipant = layNoParticipant;
        this.scrollerChatList = scrollerChatList;
        this.textParticipantCount = textParticipantCount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatListScreenBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a break leaves this labelled block it still holds
        // the id of the view that was missing.
        missingId: {
            id = R.id.lay_no_participant;
            View layNoParticipant = rootView.findViewById(id);
            if (layNoParticipant == null) {
                break missingId;
            }
            id = R.id.scroller_chat_list;
            MyNestedScrollView scrollerChatList = rootView.findViewById(id);
            if (scrollerChatList == null) {
                break missingId;
            }
            id = R.id.text_participant_count;
            TextView textParticipantCount = rootView.findViewById(id);
            if (textParticipantCount == null) {
                break missingId;
            }
            return new ChatListScreenBinding(rootView, layNoParticipant, scrollerChatList,
                    textParticipantCount);
        }
        // Example: if the scroller lookup returns null, id is R.id.scroller_chat_list and its
        // resource name goes into the exception message; the no-participant view already found is
        // dropped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
