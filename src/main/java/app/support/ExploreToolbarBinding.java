/*
 * Builds a typed view set for a toolbar from an already inflated view: bind looks up each child by
 * id under the given root and passes them to the private constructor, so outside this class bind
 * is the only way to get an instance.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** View binding of the live-streams tab's toolbar: its search button and four action buttons. */
public final class ExploreToolbarBinding implements ViewBinding {
    @NonNull
    public final View layout;
    @NonNull
    public final View search;
    @NonNull
    public final View firstAction;
    @NonNull
    public final View secondAction;
    @NonNull
    public final View thirdAction;
    @NonNull
    public final View fourthAction;

    private ExploreToolbarBinding(@NonNull View layout, @NonNull View search, @NonNull View firstAction,
            @NonNull View secondAction, @NonNull View thirdAction, @NonNull View fourthAction) {
        this.layout = layout;
        this.search = search;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
    }

    @Override
    @NonNull
    public View getRoot() {
        return layout;
    }

    @NonNull
    public static ExploreToolbarBinding bind(@NonNull View rootView) {
        // The array order fixes which view goes to which constructor slot: index 0 is search, 1 to
        // 4 the first to fourth actions.
        int[] ids = {R.id.toolbar_search, R.id.toolbar_first_action, R.id.toolbar_second_action,
                R.id.toolbar_third_action, R.id.toolbar_fourth_action};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            // Fails on the first id not found in rootView or its descendants; if
            // toolbar_third_action is absent, i = 2 throws with that resource name and no binding
            // is made.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new ExploreToolbarBinding(rootView, views[0], views[1], views[2], views[3], views[4]);
    }
}
