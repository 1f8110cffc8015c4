/*
 * Inflates or wraps a multiple-tab layout whose only required child is an icon image. inflate
 * always inflates detached and then attaches the root itself when asked. bind either returns the
 * binding or throws a NullPointerException naming the missing icon ID.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the layout_type_multiple_tab layout. */
public final class LayoutTypeMultipleTabBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    private LayoutTypeMultipleTabBinding(@NonNull View rootView, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTypeMultipleTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToParent false lets the inflater build layout params
        // for the root from parent's type without adding the root yet.
        View root = inflater.inflate(R.layout.layout_type_multiple_tab, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing icon throws even when the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static LayoutTypeMultipleTabBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends a failed lookup to the shared error path below.
        missingId: {
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            return new LayoutTypeMultipleTabBinding(rootView, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
