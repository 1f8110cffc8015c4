/*
 * Bundles the inbox fragment's ConstraintLayout root, its divider and the toolbar's own binding.
 * The public constructor only stores what it is given, so the caller must find or build those
 * views first, and getRoot returns that root.
 */
package support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.support.ToolbarDefaultBinding;
import com.telvazo.android.R;

/** Typed views of the inbox_fragment layout. */
public final class InboxFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ToolbarDefaultBinding toolbar;

    public InboxFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull ToolbarDefaultBinding toolbar) {
        this.rootView = rootView;
        this.divider = divider;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
