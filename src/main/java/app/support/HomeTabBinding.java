/*
 * Holds the views of the home tab screen: a coordinator root, a tab layout, a fragment container
 * for the tabs, a divider, error and maintenance frames and a nested toolbar binding. It has no
 * bind or inflate method, so the caller finds the views, passes them to the public constructor and
 * must pass non-null views as annotated.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.telvazo.android.R;

/** Typed views of the fragment_home2 layout. */
public final class HomeTabBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout errorContainer;

    @NonNull
    public final FrameLayout frameMaintenance;

    @NonNull
    public final TabLayout homeTabLayout;

    @NonNull
    public final FragmentContainerView homeTabsContainer;

    @NonNull
    public final ToolbarBinding2 toolbar;

    public HomeTabBinding(@NonNull CoordinatorLayout rootView, @NonNull View divider,
            @NonNull FrameLayout errorContainer, @NonNull FrameLayout frameMaintenance,
            @NonNull TabLayout homeTabLayout, @NonNull FragmentContainerView homeTabsContainer,
            @NonNull ToolbarBinding2 toolbar) {
        this.rootView = rootView;
        this.divider = divider;
        this.errorContainer = errorContainer;
        this.frameMaintenance = frameMaintenance;
        this.homeTabLayout = homeTabLayout;
        this.homeTabsContainer = homeTabsContainer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the coordinator layout as its own type, narrowing the View return type of
        // ViewBinding.
        return rootView;
    }

}
