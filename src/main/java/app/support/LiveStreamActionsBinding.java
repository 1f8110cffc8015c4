/*
 * Finds the one required view, search_field, under a given root and wraps the pair. The private
 * constructor makes bind the only way to get an instance.
 */
package app.support;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the fragment_live_stream_actions layout. */
public final class LiveStreamActionsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final EditText searchField;

    private LiveStreamActionsBinding(@NonNull View rootView, @NonNull EditText searchField) {
        this.rootView = rootView;
        this.searchField = searchField;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveStreamActionsBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump to the shared error path below, with id
        // still holding the id that was searched.
        missingId: {
            id = R.id.search_field;
            EditText searchField = rootView.findViewById(id);
            if (searchField == null) {
                break missingId;
            }
            return new LiveStreamActionsBinding(rootView, searchField);
        }
        // getResourceName turns the id into its resource name for the message, and throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
