/*
 * Finds the four required child views of a toggle row in a given root and keeps them as typed
 * fields. The constructor is private, so bind is the only way to build one, and it fails as soon
 * as a view is missing.
 */
package app.support;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the layout_toggle_row layout. */
public final class ToggleRowBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View actionButton;

    @NonNull
    public final View indicator;

    @NonNull
    public final CompoundButton checkbox;

    @NonNull
    public final View backButton;

    private ToggleRowBinding(@NonNull View rootView, @NonNull View actionButton, @NonNull View indicator,
            @NonNull CompoundButton checkbox, @NonNull View backButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.indicator = indicator;
        this.checkbox = checkbox;
        this.backButton = backButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToggleRowBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up. After a break it names the first view
        // that was not found, and the later lookups are skipped.
        int id;
        missingId: {
            id = R.id.action_button;
            View actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.indicator;
            View indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }
            id = R.id.terms_checkbox;
            // The result is inferred as CompoundButton. A view with this id of another type throws
            // ClassCastException instead of the missing-view error.
            CompoundButton checkbox = rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }
            id = R.id.back_button;
            View backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }
            return new ToggleRowBinding(rootView, actionButton, indicator, checkbox, backButton);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
