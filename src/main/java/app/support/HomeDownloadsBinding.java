/*
 * Wraps an inflated downloads screen. bind finds the toolbar under the given root, wraps it in its
 * own toolbar binding and returns both, or throws a NullPointerException when the toolbar is
 * absent.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the home_downloads_fragment layout. */
public final class HomeDownloadsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final HomeDownloadsToolbarBinding toolbar;

    private HomeDownloadsBinding(@NonNull View rootView, @NonNull HomeDownloadsToolbarBinding toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeDownloadsBinding bind(@NonNull View rootView) {
        // id keeps the last id looked up, so the exception after the block names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.toolbar;
            View toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            // The nested bind checks the toolbar's close icon and title, and throws its own
            // exception if either is absent.
            HomeDownloadsToolbarBinding toolbar = HomeDownloadsToolbarBinding.bind(toolbarView);
            return new HomeDownloadsBinding(rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
