/*
 * Holds a ConstraintLayout root with a delete button and a recycler view as typed fields. The
 * constructor stores them as given, and getRoot returns the root.
 */
package support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.buttons.AsphaltButton;
import com.telvazo.android.R;

/** Typed views of the layout_home_download_list layout. */
public final class DownloadsListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AsphaltButton deleteButton;

    @NonNull
    public final RecyclerView recyclerView;

    public DownloadsListBinding(@NonNull ConstraintLayout rootView,
            @NonNull AsphaltButton deleteButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.recyclerView = recyclerView;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout
     * methods on the root without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
