/*
 * Wraps the private chat create/join form: a name input, an action button and a progress bar,
 * found by id under a given root. PrivateChatBinding.bind calls bind with its in_create_join
 * include, so a view missing here aborts that outer bind as well.
 */
package app.support;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the layout_private_chat_create_join layout. */
public final class PrivateCreateJoinBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View actionButton;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final ProgressBar progressBar;

    private PrivateCreateJoinBinding(@NonNull View rootView, @NonNull View actionButton,
            @NonNull EditText nameInput, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.nameInput = nameInput;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivateCreateJoinBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_button;
            View actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.name_input;
            // findViewById is generic, so the assignment casts the result to EditText. A view of
            // another type under this id throws ClassCastException here, not the missing-view
            // error.
            EditText nameInput = rootView.findViewById(id);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            // Reached only when all three lookups succeeded.
            return new PrivateCreateJoinBinding(rootView, actionButton, nameInput, progressBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
