/*
 * Wraps the private chat message input row, found by id under the root passed to bind: an EditText
 * for the text and a send button view. PrivateChatBinding.bind creates it for its
 * create_join_dialog include, so a missing view here aborts that outer bind too.
 */
package app.support;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the layout_private_chat_message_input layout. */
public final class PrivateMessageInputBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final EditText messageInput;

    @NonNull
    public final View sendButton;

    private PrivateMessageInputBinding(@NonNull View rootView, @NonNull EditText messageInput,
            @NonNull View sendButton) {
        this.rootView = rootView;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivateMessageInputBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // message_input is checked before send_button, so if both are absent the exception
            // names message_input.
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
            return new PrivateMessageInputBinding(rootView, messageInput, sendButton);
        }
        // Reached only through break, after a failed lookup left id on the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
