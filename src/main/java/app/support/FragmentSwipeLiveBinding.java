/*
 * Holds the views of the swipeable live screen under a HandleDrawerLayout root. These are the
 * drawer and its content, separate empty and error states with titles, descriptions and a retry
 * button, and an event start/end overlay. They also include the fragment container, a loading
 * list, the recommendation list with its title, and a tooltip view, while the banner loading area
 * comes as a nested binding. The public constructor assigns what it is given and does no lookups
 * or checks.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.telvazo.common.views.HandleDrawerLayout;
import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.livestream.eventstate.EventStartEndOverlay;

/** Typed views of the fragment_swipe_live layout. */
public final class FragmentSwipeLiveBinding implements ViewBinding {
    @NonNull
    private final HandleDrawerLayout rootView;

    @NonNull
    public final HandleDrawerLayout drawerLayout;

    @NonNull
    public final ConstraintLayout drawerLayoutChild;

    @NonNull
    public final TextView emptyDescription;

    @NonNull
    public final LinearLayout emptyState;

    @NonNull
    public final TextView emptyTitle;

    @NonNull
    public final TextView errorDescription;

    @NonNull
    public final AlohaButton errorRetry;

    @NonNull
    public final LinearLayout errorState;

    @NonNull
    public final TextView errorTitle;

    @NonNull
    public final EventStartEndOverlay eventStartEndOverlay;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * Typed as a RecyclerView, so the loading state is a list of its own, separate from
     * recommendationList.
     */
    @NonNull
    public final RecyclerView loadingState;

    @NonNull
    public final RecyclerView recommendationList;

    @NonNull
    public final TextView recommendationTitle;

    @NonNull
    public final View tooltipGuideView;

    /**
     * A nested binding, so the banner's children are reached through its fields rather than
     * through this class.
     */
    @NonNull
    public final ViewBannerLoadingBinding viewBannerLoading;

    /**
     * Takes seventeen parameters and assigns them in order. Many share a type (TextView,
     * LinearLayout, RecyclerView), so the argument order must follow the field order exactly.
     */
    public FragmentSwipeLiveBinding(@NonNull HandleDrawerLayout rootView,
            @NonNull HandleDrawerLayout drawerLayout, @NonNull ConstraintLayout drawerLayoutChild,
            @NonNull TextView emptyDescription, @NonNull LinearLayout emptyState,
            @NonNull TextView emptyTitle, @NonNull TextView errorDescription,
            @NonNull AlohaButton errorRetry, @NonNull LinearLayout errorState,
            @NonNull TextView errorTitle, @NonNull EventStartEndOverlay eventStartEndOverlay,
            @NonNull FrameLayout fragmentContainer, @NonNull RecyclerView loadingState,
            @NonNull RecyclerView recommendationList, @NonNull TextView recommendationTitle,
            @NonNull View tooltipGuideView, @NonNull ViewBannerLoadingBinding viewBannerLoading) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.drawerLayoutChild = drawerLayoutChild;
        this.emptyDescription = emptyDescription;
        this.emptyState = emptyState;
        this.emptyTitle = emptyTitle;
        this.errorDescription = errorDescription;
        this.errorRetry = errorRetry;
        this.errorState = errorState;
        this.errorTitle = errorTitle;
        this.eventStartEndOverlay = eventStartEndOverlay;
        this.fragmentContainer = fragmentContainer;
        this.loadingState = loadingState;
        this.recommendationList = recommendationList;
        this.recommendationTitle = recommendationTitle;
        this.tooltipGuideView = tooltipGuideView;
        this.viewBannerLoading = viewBannerLoading;
    }

    @Override
    @NonNull
    public HandleDrawerLayout getRoot() {
        // Narrows the return type to HandleDrawerLayout so callers can use it without a cast.
        return rootView;
    }

}
