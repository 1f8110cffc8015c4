/*
 * Finds the permission dialog's two buttons under a given root and keeps them together with the
 * root. The constructor is private, so bind is the only way to build one.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the dialog_permission layout. */
public final class PermissionDialogBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View negativeButton;

    @NonNull
    public final View positiveButton;

    private PermissionDialogBinding(@NonNull View rootView, @NonNull View negativeButton,
            @NonNull View positiveButton) {
        this.rootView = rootView;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PermissionDialogBinding bind(@NonNull View rootView) {
        // id holds the last id tried, so after a failed lookup it names the view that was not
        // found.
        int id;
        // A failed lookup breaks out of this labelled block to the error below, and finding both
        // views returns early. For example, if only positive_button is absent, id holds its id
        // when the break happens.
        missingId: {
            id = R.id.negative_button;
            View negativeButton = rootView.findViewById(id);
            if (negativeButton == null) {
                break missingId;
            }
            id = R.id.positive_button;
            View positiveButton = rootView.findViewById(id);
            if (positiveButton == null) {
                break missingId;
            }
            return new PermissionDialogBinding(rootView, negativeButton, positiveButton);
        }
        // The resource name of the missing id goes into the exception message, so the failing view
        // can be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
