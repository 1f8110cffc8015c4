/*
 * Binds the live stream's private chat layout by finding two nested includes under a given root
 * and wrapping each in its own binding: the create/join form and the message input. bind is the
 * only way to build one, since the constructor is private. It either returns a complete binding or
 * throws.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the fragment_live_stream_private_chat layout. */
public final class PrivateChatBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final PrivateCreateJoinBinding inCreateJoin;

    @NonNull
    public final PrivateMessageInputBinding createJoinDialog;

    private PrivateChatBinding(@NonNull View rootView,
            @NonNull PrivateCreateJoinBinding inCreateJoin,
            @NonNull PrivateMessageInputBinding createJoinDialog) {
        this.rootView = rootView;
        this.inCreateJoin = inCreateJoin;
        this.createJoinDialog = createJoinDialog;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivateChatBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump to one shared error path, with id still
        // holding the id that was not found.
        missingId: {
            id = R.id.in_create_join;
            View inCreateJoinView = rootView.findViewById(id);
            if (inCreateJoinView == null) {
                break missingId;
            }
            // The nested bind runs before the next lookup. So a view missing inside the
            // create/join include throws from PrivateCreateJoinBinding.bind, naming that inner
            // view, before create_join_dialog is searched.
            PrivateCreateJoinBinding inCreateJoin = PrivateCreateJoinBinding.bind(inCreateJoinView);
            id = R.id.create_join_dialog;
            View createJoinDialogView = rootView.findViewById(id);
            if (createJoinDialogView == null) {
                break missingId;
            }
            PrivateMessageInputBinding createJoinDialog = PrivateMessageInputBinding.bind(createJoinDialogView);
            return new PrivateChatBinding(rootView, inCreateJoin, createJoinDialog);
        }
        // Turns the numeric id into its resource name so the exception says which view the layout
        // lacks. Throwing means callers never receive a partly filled binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
