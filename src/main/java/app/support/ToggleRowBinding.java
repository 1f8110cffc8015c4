package app.support;

import android.view.View;

import androidx.annotation.NonNull;

import com.telvazo.android.R;

/** Typed views of the layout_toggle_row layout. */
public final class ToggleRowBinding implements RootViewProvider {
    @NonNull
    private final View rootView;

    @NonNull
    public final View actionButton;

    @NonNull
    public final View indicator;

    private ToggleRowBinding(@NonNull View rootView, @NonNull View actionButton, @NonNull View indicator) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToggleRowBinding bind(@NonNull View rootView) {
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
            return new ToggleRowBinding(rootView, actionButton, indicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
