/*
 * Gives typed access to the private chat popup menu, whose two option views are found by id.
 * inflate builds the view tree from popup_private_chat_menu and hands the root to bind. bind looks
 * up both options and either returns the binding or throws, naming the first one it cannot find.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the popup_private_chat_menu layout. */
public final class PrivateChatMenuBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View firstOption;

    @NonNull
    public final View secondOption;

    private PrivateChatMenuBinding(@NonNull View rootView, @NonNull View firstOption,
            @NonNull View secondOption) {
        this.rootView = rootView;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivateChatMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivateChatMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, so the call returns the layout's own root
        // rather than the parent, and the root is then added by hand if asked. With attachToParent
        // true the parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.popup_private_chat_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivateChatMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Options are checked in order, so if both are absent the error names first_option.
            id = R.id.first_option;
            View firstOption = rootView.findViewById(id);
            if (firstOption == null) {
                break missingId;
            }
            id = R.id.second_option;
            View secondOption = rootView.findViewById(id);
            if (secondOption == null) {
                break missingId;
            }
            return new PrivateChatMenuBinding(rootView, firstOption, secondOption);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
