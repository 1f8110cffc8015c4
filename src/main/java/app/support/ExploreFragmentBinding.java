/*
 * Callers read fields from only one of two disjoint sets, chosen by the constructor used. getRoot
 * returns the root either way, typed as View because it is a CoordinatorLayout for one layout and
 * a ConstraintLayout for the other.
 */
package app.support;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telvazo.android.presentation.home.view.FilterCarouselView;

/**
 * Typed views of the explore screens. The tabbed host (fragment_explore) and the single explore
 * tab (explore_main_fragment) share this type; each constructor fills the views of its own layout
 * and leaves the other layout's fields null.
 */
public final class ExploreFragmentBinding implements ViewBinding {
    private final View rootView;

    public final View viewDivider;
    public final FrameLayout errorContainer;
    public final View forYouOnboardingGuideView;
    public final FrameLayout frameMaintenance;
    public final TabLayout tabLayout;
    public final ViewPager2 tabsContainer;
    public final FloatingButtonBinding floatingButton;
    public final UpdatingDataBinding lytUpdatingData;
    /**
     * An ExploreToolbarBinding, so the toolbar's buttons are reached one level down, as
     * toolbar.search.
     */
    public final ExploreToolbarBinding toolbar;

    /**
     * Set only by the single-tab constructor; for example, on a binding built for the tabbed host,
     * swipeRefresh is null and swipeRefresh.setRefreshing(...) throws NullPointerException.
     */
    public final FilterCarouselView filterView;
    public final RecyclerView rootRecycler;
    public final SwipeRefreshLayout swipeRefresh;

    /** The tabbed host, fragment_explore. */
    public ExploreFragmentBinding(CoordinatorLayout rootView, View viewDivider, FrameLayout errorContainer,
            View forYouOnboardingGuideView, FrameLayout frameMaintenance, TabLayout tabLayout,
            ViewPager2 tabsContainer, FloatingButtonBinding floatingButton, UpdatingDataBinding lytUpdatingData,
            ExploreToolbarBinding toolbar) {
        this.rootView = rootView;
        this.viewDivider = viewDivider;
        this.errorContainer = errorContainer;
        this.forYouOnboardingGuideView = forYouOnboardingGuideView;
        this.frameMaintenance = frameMaintenance;
        this.tabLayout = tabLayout;
        this.tabsContainer = tabsContainer;
        this.floatingButton = floatingButton;
        this.lytUpdatingData = lytUpdatingData;
        this.toolbar = toolbar;
        // Final fields must each be assigned in every constructor, so the single-tab fields are
        // set to null explicitly here.
        this.filterView = null;
        this.rootRecycler = null;
        this.swipeRefresh = null;
    }

    /** One explore tab, explore_main_fragment. */
    public ExploreFragmentBinding(ConstraintLayout rootView, FilterCarouselView filterView,
            RecyclerView rootRecycler,
            SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.filterView = filterView;
        this.rootRecycler = rootRecycler;
        this.swipeRefresh = swipeRefresh;
        // Same rule in the other direction: all nine tabbed-host fields are nulled.
        this.viewDivider = null;
        this.errorContainer = null;
        this.forYouOnboardingGuideView = null;
        this.frameMaintenance = null;
        this.tabLayout = null;
        this.tabsContainer = null;
        this.floatingButton = null;
        this.lytUpdatingData = null;
        this.toolbar = null;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
