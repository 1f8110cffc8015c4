/*
 * Holds typed references to the views of one inflated live-host layout. inflate builds the layout
 * and passes its root to bind, which looks up each required view by id in a fixed order. bind
 * either returns a binding holding all of them or throws, naming the first id it did not find. The
 * fields are final and set once in the private constructor, so a binding always refers to the
 * views found at bind time.
 */
package com.telvazo.live.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvazo.common.views.HandleDrawerLayout;
import com.telvazo.live.legacy.R;

/** Typed views of the activity_live_host layout. */
public final class ActivityLiveHostBinding implements ViewBinding {
    /**
     * The view bind was given; getRoot returns it, and all lookups searched from it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout cohostInviteDialogContainerNoOverlap;

    @NonNull
    public final FrameLayout dialogContainerNoOverlap;

    @NonNull
    public final HandleDrawerLayout drawerLayout;

    @NonNull
    public final View drawerLayoutChild;

    @NonNull
    public final View emptyState;

    @NonNull
    public final View errorState;

    @NonNull
    public final RecyclerView recommendationList;

    @NonNull
    public final TextView recommendationTitle;

    @NonNull
    public final View tooltipGuideView;

    private ActivityLiveHostBinding(@NonNull View rootView,
            @NonNull FrameLayout cohostInviteDialogContainerNoOverlap,
            @NonNull FrameLayout dialogContainerNoOverlap, @NonNull HandleDrawerLayout drawerLayout,
            @NonNull View drawerLayoutChild, @NonNull View emptyState, @NonNull View errorState,
            @NonNull RecyclerView recommendationList, @NonNull TextView recommendationTitle,
            @NonNull View tooltipGuideView) {
        this.rootView = rootView;
        this.cohostInviteDialogContainerNoOverlap = cohostInviteDialogContainerNoOverlap;
        this.dialogContainerNoOverlap = dialogContainerNoOverlap;
        this.drawerLayout = drawerLayout;
        this.drawerLayoutChild = drawerLayoutChild;
        this.emptyState = emptyState;
        this.errorState = errorState;
        this.recommendationList = recommendationList;
        this.recommendationTitle = recommendationTitle;
        this.tooltipGuideView = tooltipGuideView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached.
     */
    @NonNull
    public static ActivityLiveHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveHostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attach off lets the inflater build layout params suited to
        // parent for the root. The explicit addView then attaches it, so the root carries those
        // params either way.
        View root = inflater.inflate(R.layout.activity_live_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveHostBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that finds nothing breaks out of this labelled block with id still holding
        // that view's id, and the remaining lookups are skipped. Only when all nine lookups
        // succeed does the block return. If drawer_layout is absent, for example, the first two
        // lookups succeed, the third breaks, and the error names drawer_layout.
        missingId: {
            id = R.id.cohost_invite_dialog_container_no_overlap;
            FrameLayout cohostInviteDialogContainerNoOverlap = rootView.findViewById(id);
            if (cohostInviteDialogContainerNoOverlap == null) {
                break missingId;
            }
            id = R.id.dialog_container_no_overlap;
            FrameLayout dialogContainerNoOverlap = rootView.findViewById(id);
            if (dialogContainerNoOverlap == null) {
                break missingId;
            }
            id = R.id.drawer_layout;
            HandleDrawerLayout drawerLayout = rootView.findViewById(id);
            if (drawerLayout == null) {
                break missingId;
            }
            id = R.id.drawer_layout_child;
            View drawerLayoutChild = rootView.findViewById(id);
            if (drawerLayoutChild == null) {
                break missingId;
            }
            id = R.id.empty_state;
            View emptyState = rootView.findViewById(id);
            if (emptyState == null) {
                break missingId;
            }
            id = R.id.error_state;
            View errorState = rootView.findViewById(id);
            if (errorState == null) {
                break missingId;
            }
            id = R.id.recommendation_list;
            RecyclerView recommendationList = rootView.findViewById(id);
            if (recommendationList == null) {
                break missingId;
            }
            id = R.id.recommendation_title;
            TextView recommendationTitle = rootView.findViewById(id);
            if (recommendationTitle == null) {
                break missingId;
            }
            id = R.id.tooltip_guide_view;
            View tooltipGuideView = rootView.findViewById(id);
            if (tooltipGuideView == null) {
                break missingId;
            }
            // Reached only when every lookup was non-null, which is what backs the NonNull fields.
            return new ActivityLiveHostBinding(rootView, cohostInviteDialogContainerNoOverlap,
                    dialogContainerNoOverlap, drawerLayout, drawerLayoutChild, emptyState,
                    errorState, recommendationList, recommendationTitle, tooltipGuideView);
        }
        // getResourceName turns the numeric id back into its package:type/entry name for the
        // message. The failure is raised as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
