/*
 * Gives typed access to the title, description and button of the fragment_maintenance layout.
 * Callers can inflate the layout, optionally attaching it to a parent, or they can bind an
 * existing view tree. Both paths end in bind, which looks up each required child by id and builds
 * the holder only when all three are found.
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
import com.telvazo.android.R;

/** Typed views of the fragment_maintenance layout. */
public final class FragmentMaintenanceBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final AlohaButton btnMaintenance;

    /**
     * Private, so instances come only from bind, and every field refers to a view that was
     * actually found.
     */
    private FragmentMaintenanceBinding(@NonNull View rootView, @NonNull TextView titleView,
            @NonNull TextView descriptionView, @NonNull AlohaButton btnMaintenance) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.btnMaintenance = btnMaintenance;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Same as the three-argument form with attachToParent false, so the returned root is not
        // yet added to any parent.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static FragmentMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach the view: the parent only supplies layout
        // parameters here. Attaching happens explicitly below, so the inflated root, not the
        // parent, is what gets bound in both cases.
        View root = inflater.inflate(R.layout.fragment_maintenance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMaintenanceBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, and a failed lookup breaks out of the block.
        // Afterwards id names the first missing view: if title_view is found but description_view
        // is absent, id is left as R.id.description_view.
        missingId: {
            id = R.id.title_view;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.description_view;
            TextView descriptionView = rootView.findViewById(id);
            if (descriptionView == null) {
                break missingId;
            }
            id = R.id.btn_maintenance;
            AlohaButton btnMaintenance = rootView.findViewById(id);
            if (btnMaintenance == null) {
                break missingId;
            }
            return new FragmentMaintenanceBinding(rootView, titleView, descriptionView, btnMaintenance);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
