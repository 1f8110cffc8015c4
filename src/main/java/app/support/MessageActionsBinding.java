/*
 * Binds the message actions layout by looking up its eight required views by id and wrapping them
 * with the root. bind checks each lookup in turn and stops at the first view not found, throwing
 * an exception that names it. Only when all eight are present does it call the private
 * constructor, so every field of a built binding came from a lookup that found its view.
 */
package app.support;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telvazo.live.legacy.R;

/** Typed views of the fragment_message_actions layout. */
public final class MessageActionsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView chatTypeIcon;

    @NonNull
    public final View contentRoot;

    @NonNull
    public final View followButton;

    @NonNull
    public final ImageSwitcher imageSwitcher;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final EditText messageInput;

    @NonNull
    public final View sendButton;

    @NonNull
    public final TextView tvShoutRemaining;

    /**
     * Private: bind is the only way to build one.
     */
    private MessageActionsBinding(@NonNull View rootView, @NonNull ImageView chatTypeIcon,
            @NonNull View contentRoot, @NonNull View followButton,
            @NonNull ImageSwitcher imageSwitcher, @NonNull ViewPager2 pager,
            @NonNull EditText messageInput, @NonNull View sendButton,
            @NonNull TextView tvShoutRemaining) {
        this.rootView = rootView;
        this.chatTypeIcon = chatTypeIcon;
        this.contentRoot = contentRoot;
        this.followButton = followButton;
        this.imageSwitcher = imageSwitcher;
        this.pager = pager;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
        this.tvShoutRemaining = tvShoutRemaining;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageActionsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup break to the shared throw below; id is set
        // before each lookup, so after a break it holds the missing view's id.
        missingId: {
            id = R.id.chat_type_icon;
            // findViewById's generic result is cast to the variable's type, so a view of the wrong
            // class throws ClassCastException instead of reaching the null check.
            ImageView chatTypeIcon = rootView.findViewById(id);
            if (chatTypeIcon == null) {
                break missingId;
            }
            id = R.id.content_root;
            View contentRoot = rootView.findViewById(id);
            if (contentRoot == null) {
                break missingId;
            }
            id = R.id.follow_button;
            View followButton = rootView.findViewById(id);
            if (followButton == null) {
                break missingId;
            }
            id = R.id.image_switcher;
            ImageSwitcher imageSwitcher = rootView.findViewById(id);
            if (imageSwitcher == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = rootView.findViewById(id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.message_input;
            EditText messageInput = rootView.findViewById(id);
            if (messageInput == null) {
                break missingId;
            }
            id = R.id.send_button;
            View sendButton = rootView.findViewById(id);
            if (sendButton == null) {
                break missingId;
            }
            // Example: a layout with every view but tv_shout_remaining passes seven checks, breaks
            // here with id set to R.id.tv_shout_remaining, and the message ends in
            // id/tv_shout_remaining.
            id = R.id.tv_shout_remaining;
            TextView tvShoutRemaining = rootView.findViewById(id);
            if (tvShoutRemaining == null) {
                break missingId;
            }
            return new MessageActionsBinding(rootView, chatTypeIcon, contentRoot, followButton,
                    imageSwitcher, pager, messageInput, sendButton, tvShoutRemaining);
        }
        // getResourceName gives the id's full name in the form package:id/entry, and throws
        // Resources.NotFoundException if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
