/*
 * Gives typed access to a back button, a title and a toolbar found under a root view. bind checks
 * each id in order and returns a binding only when every view is present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the layout_see_all_toolbar layout. */
public final class SeeAllToolbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    private SeeAllToolbarBinding(@NonNull View rootView, @NonNull ImageView backButton,
            @NonNull TextView title, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.title = title;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SeeAllToolbarBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so that the error path after the block can report which
        // view was absent.
        int id;
        missingId: {
            id = R.id.back_button;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                // Jumps straight to the error with id left at this view's id. For example, a
                // missing back button leaves id as R.id.back_button.
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            return new SeeAllToolbarBinding(rootView, backButton, title, toolbar);
        }
        // Only the first absent view in the order back_button, title, toolbar is named, because
        // the block exits at the first null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
