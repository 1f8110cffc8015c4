/*
 * Binds the fragment_follow_streamer layout to typed fields. inflate builds the view tree and
 * hands its root to bind. bind looks up five views by id in a fixed order and either returns a
 * binding that holds all of them or throws, naming the first id it did not find.
 */
package com.telvazo.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.support.ToolbarDefaultBinding;
import com.telvazo.android.R;
import com.telvazo.common.views.AlohaBasedEmptyStateWithButton;

/** Typed views of the fragment_follow_streamer layout. */
public final class FragmentFollowStreamerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AlohaBasedEmptyStateWithButton emptyStateFollowingList;

    @NonNull
    public final SwipeRefreshLayout followListContainer;

    @NonNull
    public final RecyclerView rvFollowingList;

    @NonNull
    public final View shimmerView;

    @NonNull
    public final ToolbarDefaultBinding toolbar;

    private FragmentFollowStreamerBinding(@NonNull View rootView,
            @NonNull AlohaBasedEmptyStateWithButton emptyStateFollowingList,
            @NonNull SwipeRefreshLayout followListContainer, @NonNull RecyclerView rvFollowingList,
            @NonNull View shimmerView, @NonNull ToolbarDefaultBinding toolbar) {
        this.rootView = rootView;
        this.emptyStateFollowingList = emptyStateFollowingList;
        this.followListContainer = followListContainer;
        this.rvFollowingList = rvFollowingList;
        this.shimmerView = shimmerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFollowStreamerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root gets layout params from it, but attaching is left to
        // the next step. With attachToParent true and a null parent, the call to addView fails.
        View root = inflater.inflate(R.layout.fragment_follow_streamer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFollowStreamerBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. Lookups stop
        // at the first one not found.
        missingId: {
            id = R.id.empty_state_following_list;
            AlohaBasedEmptyStateWithButton emptyStateFollowingList = rootView.findViewById(id);
            if (emptyStateFollowingList == null) {
                break missingId;
            }
            id = R.id.follow_list_container;
            SwipeRefreshLayout followListContainer = rootView.findViewById(id);
            if (followListContainer == null) {
                break missingId;
            }
            id = R.id.rv_following_list;
            RecyclerView rvFollowingList = rootView.findViewById(id);
            if (rvFollowingList == null) {
                break missingId;
            }
            id = R.id.shimmer_view;
            View shimmerView = rootView.findViewById(id);
            if (shimmerView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbarView = rootView.findViewById(id);
            if (toolbarView == null) {
                break missingId;
            }
            // The view found under R.id.toolbar goes through ToolbarDefaultBinding.inflate, so the
            // toolbar field holds that binding, not the raw view.
            ToolbarDefaultBinding toolbar = ToolbarDefaultBinding.inflate(toolbarView);
            return new FragmentFollowStreamerBinding(rootView, emptyStateFollowingList,
                    followListContainer, rvFollowingList, shimmerView, toolbar);
        }
        // Example: if shimmer_view is absent, the first three lookups pass and id holds
        // R.id.shimmer_view. The message then ends with the resource name in
        // package:id/shimmer_view form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
