/*
 * Binds the views of the dialog_card layout. inflate builds the layout, and bind finds the five
 * required views by id, throwing if any one is missing. The constructor is private, so instances
 * come only from bind, and every field of a returned binding holds a view that was found.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.obvaria.asphalt.aloha.illustration.AlohaIllustrationView;
import com.telvazo.live.legacy.R;

/** Typed views of the dialog_card layout. */
public final class DialogCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AlohaIllustrationView dialogIllustView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    @NonNull
    public final AlohaButton dialogNegativeButton;

    @NonNull
    public final AlohaButton positiveButton;

    private DialogCardBinding(@NonNull View rootView,
            @NonNull AlohaIllustrationView dialogIllustView, @NonNull TextView title,
            @NonNull TextView message, @NonNull AlohaButton dialogNegativeButton,
            @NonNull AlohaButton positiveButton) {
        this.rootView = rootView;
        this.dialogIllustView = dialogIllustView;
        this.title = title;
        this.message = message;
        this.dialogNegativeButton = dialogNegativeButton;
        this.positiveButton = positiveButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCardBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload neither attaches the view nor passes a parent. With no parent, the root's
        // XML layout attributes have no container from which to build LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot set to false even when it will be attached.
        // addView below does the attaching, and root stays the inflated view rather than the
        // parent. Passing attachToParent as true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCardBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before searching. Breaking out of the labelled block
        // therefore leaves id naming the first view that was not found, and the later views are
        // not searched.
        missingId: {
            id = R.id.dialog_illust_view;
            AlohaIllustrationView dialogIllustView = rootView.findViewById(id);
            if (dialogIllustView == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.message;
            TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }
            id = R.id.dialog_negative_button;
            AlohaButton dialogNegativeButton = rootView.findViewById(id);
            if (dialogNegativeButton == null) {
                break missingId;
            }
            id = R.id.positive_button;
            AlohaButton positiveButton = rootView.findViewById(id);
            if (positiveButton == null) {
                break missingId;
            }
            return new DialogCardBinding(rootView, dialogIllustView, title, message,
                    dialogNegativeButton, positiveButton);
        }
        // getResourceName turns that id into its full resource name for the message. For example,
        // a missing title view gives the package name followed by ":id/title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
