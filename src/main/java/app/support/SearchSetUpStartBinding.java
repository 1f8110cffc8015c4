/*
 * Gives typed access to an image view, a title and a subtitle found under a root view. bind looks
 * up each required id in turn and builds the binding through the private constructor only when all
 * three are present. If one is absent, it throws a NullPointerException naming that id. getRoot
 * hands back the root view it was given.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the layout_search_set_up_start layout. */
public final class SearchSetUpStartBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    private SearchSetUpStartBinding(@NonNull View rootView, @NonNull ImageView imageView,
            @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchSetUpStartBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so the code after the labeled block can name the
        // view that was not found.
        int id;
        missingId: {
            id = R.id.image_view;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                // The break leaves the block with id still set to this view's id. For example, a
                // missing title leaves id as R.id.title, and the message names that resource.
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }
            return new SearchSetUpStartBinding(rootView, imageView, title, subtitle);
        }
        // getResourceName turns the numeric id into its resource name for the message. Lookups run
        // in the order image_view, title, subtitle, so only the first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
