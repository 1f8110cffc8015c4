/*
 * Holds a screen's root ConstraintLayout, a divider and three nested holders: a toolbar binding,
 * an empty-state holder and a list binding. The empty state and the list state are both reachable
 * through this one object. The constructor stores everything without checks, and getRoot returns
 * the root.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;
import support.DownloadsListBinding;

/** Typed views of the home_downloads_fragment layout. */
public final class DownloadsEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ToolbarDefaultBinding toolbar;

    @NonNull
    public final LayoutRootHolder emptyState;

    @NonNull
    public final DownloadsListBinding listState;

    /**
     * The three nested holders have distinct types, so the compiler catches a mix-up among them;
     * only divider is a plain View.
     */
    public DownloadsEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull ToolbarDefaultBinding toolbar, @NonNull LayoutRootHolder emptyState,
            @NonNull DownloadsListBinding listState) {
        this.rootView = rootView;
        this.divider = divider;
        this.toolbar = toolbar;
        this.emptyState = emptyState;
        this.listState = listState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
