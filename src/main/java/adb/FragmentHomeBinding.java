/*
 * Gives typed access to the home screen's views: the error and tab containers, the tab strip, a
 * toolbar with two branding views, and an included loader layout that gets its own nested binding.
 * inflate creates the layout detached, adds it to parent if asked, and hands the root to bind.
 * bind looks each id up under the root in a fixed order. It either builds the binding or throws a
 * NullPointerException that names the first id it did not find.
 */
package adb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.support.LayoutLoaderBinding;
import com.google.android.material.tabs.TabLayout;
import com.telvazo.android.R;

/** Typed views of the fragment_home layout. */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout errorContainer;

    @NonNull
    public final TabLayout homeTabLayout;

    @NonNull
    public final FrameLayout homeTabsContainer;

    @NonNull
    public final LayoutLoaderBinding layoutLoader;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View toolbarBranding;

    @NonNull
    public final View toolbarBrandingGoclub;

    private FragmentHomeBinding(@NonNull View rootView, @NonNull FrameLayout errorContainer,
            @NonNull TabLayout homeTabLayout, @NonNull FrameLayout homeTabsContainer,
            @NonNull LayoutLoaderBinding layoutLoader, @NonNull Toolbar toolbar,
            @NonNull View toolbarBranding, @NonNull View toolbarBrandingGoclub) {
        this.rootView = rootView;
        this.errorContainer = errorContainer;
        this.homeTabLayout = homeTabLayout;
        this.homeTabsContainer = homeTabsContainer;
        this.layoutLoader = layoutLoader;
        this.toolbar = toolbar;
        this.toolbarBranding = toolbarBranding;
        this.toolbarBrandingGoclub = toolbarBrandingGoclub;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root, which bind must search and
        // getRoot must return. Passing parent still lets the root's layout params be resolved
        // against it.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // id always holds the most recently requested id, so after a break it names the view that
        // was missing. For example, if home_tab_layout is absent, the lookups stop there and the
        // message reports that id, not any later one.
        int id;
        missingId: {
            id = R.id.error_container;
            FrameLayout errorContainer = rootView.findViewById(id);
            if (errorContainer == null) {
                break missingId;
            }
            id = R.id.home_tab_layout;
            TabLayout homeTabLayout = rootView.findViewById(id);
            if (homeTabLayout == null) {
                break missingId;
            }
            id = R.id.home_tabs_container;
            FrameLayout homeTabsContainer = rootView.findViewById(id);
            if (homeTabsContainer == null) {
                break missingId;
            }
            // The loader is found like any other view and then handed to LayoutLoaderBinding.bind.
            // That call comes only after the null check, so the nested bind never receives null.
            id = R.id.layoutLoader;
            View layoutLoaderView = rootView.findViewById(id);
            if (layoutLoaderView == null) {
                break missingId;
            }
            LayoutLoaderBinding layoutLoader = LayoutLoaderBinding.bind(layoutLoaderView);
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbar_branding;
            View toolbarBranding = rootView.findViewById(id);
            if (toolbarBranding == null) {
                break missingId;
            }
            id = R.id.toolbar_branding_goclub;
            View toolbarBrandingGoclub = rootView.findViewById(id);
            if (toolbarBrandingGoclub == null) {
                break missingId;
            }
            return new FragmentHomeBinding(rootView, errorContainer, homeTabLayout,
                    homeTabsContainer, layoutLoader, toolbar, toolbarBranding,
                    toolbarBrandingGoclub);
        }
        // getResourceName turns the numeric id into its resource name, so the message reads as a
        // name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
