/*
 * Binds the streamer profile loader layout, whose only required child is the shimmer view. bind
 * finds that view under the given root and builds the binding, or throws an exception naming the
 * missing id.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the layout_streamer_profile_loader layout. */
public final class StreamerProfileLoaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View shimmerView;

    private StreamerProfileLoaderBinding(@NonNull View rootView, @NonNull View shimmerView) {
        this.rootView = rootView;
        this.shimmerView = shimmerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StreamerProfileLoaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // shimmerView is typed as a plain View, so a view of any class with this id passes the
            // lookup.
            id = R.id.shimmer_view;
            View shimmerView = rootView.findViewById(id);
            if (shimmerView == null) {
                break missingId;
            }
            return new StreamerProfileLoaderBinding(rootView, shimmerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
