/*
 * Holds the inbox view's list, placeholder, empty-state and refreshing views, all found under one
 * parent. inflate adds the layout's views into the parent and passes that parent to bind. bind
 * checks eight ids in a fixed order, wraps the refreshing view in its own binding, and throws
 * naming the first missing id. The root is kept as a ViewGroup because the views live directly
 * inside it.
 */
package support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.android.R;

/** Typed views of the inbox_view layout. */
public final class InboxViewBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final View emptyStateView;

    @NonNull
    public final ImageView illustration;

    @NonNull
    public final View placeholderView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * This is not a view but the nested binding around the view with id refreshing_layout; that
     * view is reached through the binding's getRoot.
     */
    @NonNull
    public final InboxRefreshingBinding refreshingLayout;

    @NonNull
    public final View retryButton;

    @NonNull
    public final TextView title;

    private InboxViewBinding(@NonNull ViewGroup rootView, @NonNull TextView description,
            @NonNull View emptyStateView, @NonNull ImageView illustration,
            @NonNull View placeholderView, @NonNull RecyclerView recyclerView,
            @NonNull InboxRefreshingBinding refreshingLayout, @NonNull View retryButton,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.emptyStateView = emptyStateView;
        this.illustration = illustration;
        this.placeholderView = placeholderView;
        this.recyclerView = recyclerView;
        this.refreshingLayout = refreshingLayout;
        this.retryButton = retryButton;
        this.title = title;
    }

    @Override
    @NonNull
    public ViewGroup getRoot() {
        return rootView;
    }

    /** The layout is a merge: its views are inflated straight into parent, which becomes the root. */
    @NonNull
    public static InboxViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.inbox_view, parent);
        return bind(parent);
    }

    @NonNull
    public static InboxViewBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, after a break, it names the view that was missing.
        int id;
        missingId: {
            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }
            id = R.id.empty_state_view;
            View emptyStateView = rootView.findViewById(id);
            if (emptyStateView == null) {
                break missingId;
            }
            id = R.id.illustration;
            ImageView illustration = rootView.findViewById(id);
            if (illustration == null) {
                break missingId;
            }
            id = R.id.placeholder_view;
            View placeholderView = rootView.findViewById(id);
            if (placeholderView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refreshing_layout;
            View refreshingLayoutView = rootView.findViewById(id);
            if (refreshingLayoutView == null) {
                break missingId;
            }
            // The wrap happens only after the null check, so InboxRefreshingBinding.bind always
            // receives a real view.
            InboxRefreshingBinding refreshingLayout = InboxRefreshingBinding.bind(refreshingLayoutView);
            id = R.id.retry_button;
            View retryButton = rootView.findViewById(id);
            if (retryButton == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // bind accepts any View, but this cast needs a ViewGroup. Via inflate that holds
            // because the parent is passed in. Any other view that reached this line had eight
            // distinct ids found under it, which a non-group view, able to match only itself,
            // cannot do.
            return new InboxViewBinding((ViewGroup) rootView, description, emptyStateView, illustration,
                    placeholderView, recyclerView, refreshingLayout, retryButton, title);
        }
        // For example, if the layout lacks retry_button, the first six lookups pass and the
        // message ends in :id/retry_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
