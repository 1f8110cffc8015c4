/*
 * Binds the home fragment's root to its one required tab container view. bind returns the pair, or
 * throws a NullPointerException naming the container's id when it is absent.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the fragment_home2 layout. */
public final class HomeFragmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View tabContainer;

    private HomeFragmentBinding(@NonNull View rootView, @NonNull View tabContainer) {
        this.rootView = rootView;
        this.tabContainer = tabContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labelled block skips the return and falls through to the exception,
        // which is how a missing view is reported.
        missingId: {
            id = R.id.tab_container;
            View tabContainer = rootView.findViewById(id);
            if (tabContainer == null) {
                break missingId;
            }
            return new HomeFragmentBinding(rootView, tabContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
