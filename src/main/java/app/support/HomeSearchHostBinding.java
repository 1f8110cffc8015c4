/*
 * Creates or wraps the search host screen. inflate builds the layout and hands its root to bind,
 * which finds the search bar and two included sections and wraps each section in its own binding.
 * The lookups run in the order search bar, see-all toolbar, set-up start, and the first one
 * missing stops the bind with a NullPointerException naming its id.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvaria.app.util.SearchBarView;
import com.telvazo.android.R;

/** Typed views of the fragment_home_search_host layout. */
public final class HomeSearchHostBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SearchBarView customSearchView;

    @NonNull
    public final SeeAllToolbarBinding seeAllToolbar;

    @NonNull
    public final SearchSetUpStartBinding setUpStart;

    private HomeSearchHostBinding(@NonNull View rootView, @NonNull SearchBarView customSearchView,
            @NonNull SeeAllToolbarBinding seeAllToolbar,
            @NonNull SearchSetUpStartBinding setUpStart) {
        this.rootView = rootView;
        this.customSearchView = customSearchView;
        this.seeAllToolbar = seeAllToolbar;
        this.setUpStart = setUpStart;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeSearchHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Same as the three-argument form with attachToParent false, so the root comes back
        // unattached.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static HomeSearchHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so that the root's layout params are generated from it, and attaching
        // is left to the explicit addView below. With attachToParent true and a null parent,
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_home_search_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeSearchHostBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.custom_search_view;
            SearchBarView customSearchView = rootView.findViewById(id);
            if (customSearchView == null) {
                break missingId;
            }
            id = R.id.see_all_toolbar;
            View seeAllToolbarView = rootView.findViewById(id);
            if (seeAllToolbarView == null) {
                break missingId;
            }
            // The toolbar is bound before set_up_start is looked up, so a missing view inside the
            // toolbar is reported first, by the nested bind's own exception.
            SeeAllToolbarBinding seeAllToolbar = SeeAllToolbarBinding.bind(seeAllToolbarView);
            id = R.id.set_up_start;
            View setUpStartView = rootView.findViewById(id);
            if (setUpStartView == null) {
                break missingId;
            }
            SearchSetUpStartBinding setUpStart = SearchSetUpStartBinding.bind(setUpStartView);
            return new HomeSearchHostBinding(rootView, customSearchView, seeAllToolbar, setUpStart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
