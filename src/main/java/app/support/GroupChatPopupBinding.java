/*
 * View binding for the group-chat popup layout. inflate builds the view without a parent, finds
 * the exit and share text views, and wraps them with the LinearLayout root; a missing child aborts
 * with an exception that names it.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

public final class GroupChatPopupBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView exitButton;
    public final TextView shareButton;

    public GroupChatPopupBinding(LinearLayout root, TextView exitButton, TextView shareButton) {
        this.root = root;
        this.exitButton = exitButton;
        this.shareButton = shareButton;
    }

    public static GroupChatPopupBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.popup_live_group_chat, null, false);

        // id always holds the last ID looked up, so the error below names the view that was
        // missing: if exit is found but share is absent, id is left at mn_share.
        int id = R.id.mn_exit;
        TextView exitButton = (TextView) ViewFinder2.findChildView(id, rootView);
        if (exitButton != null) {
            id = R.id.mn_share;
            TextView shareButton = (TextView) ViewFinder2.findChildView(id, rootView);
            if (shareButton != null) {
                return new GroupChatPopupBinding((LinearLayout) rootView, exitButton, shareButton);
            }
        }

        String idStr = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idStr));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
