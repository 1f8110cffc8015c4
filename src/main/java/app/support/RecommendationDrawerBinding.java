/*
 * Holds the recommendation drawer's views, grouped by the state they show. These are a title and
 * list of recommendations, a loading recycler view, an empty state with title and description, and
 * an error state with title, description and a retry button, all inside a drawer content layout.
 * The caller passes every view to the constructor, which stores them as given. getRoot returns the
 * outer constraint layout.
 */
package app.support;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.telvazo.live.legacy.R;

/** Typed views of the layout_recommendation_drawer layout. */
public final class RecommendationDrawerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout drawerContent;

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

    /**
     * A RecyclerView rather than a progress widget, so the loading state is drawn as list rows
     * through whatever adapter the caller sets on it.
     */
    @NonNull
    public final RecyclerView loadingState;

    @NonNull
    public final RecyclerView recommendationList;

    @NonNull
    public final TextView recommendationTitle;

    /**
     * Arguments must follow the field order. Several are TextView or LinearLayout, so a swapped
     * pair such as emptyTitle and errorTitle still compiles and binds the wrong views.
     */
    public RecommendationDrawerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout drawerContent, @NonNull TextView emptyDescription,
            @NonNull LinearLayout emptyState, @NonNull TextView emptyTitle,
            @NonNull TextView errorDescription, @NonNull AlohaButton errorRetry,
            @NonNull LinearLayout errorState, @NonNull TextView errorTitle,
            @NonNull RecyclerView loadingState, @NonNull RecyclerView recommendationList,
            @NonNull TextView recommendationTitle) {
        this.rootView = rootView;
        this.drawerContent = drawerContent;
        this.emptyDescription = emptyDescription;
        this.emptyState = emptyState;
        this.emptyTitle = emptyTitle;
        this.errorDescription = errorDescription;
        this.errorRetry = errorRetry;
        this.errorState = errorState;
        this.errorTitle = errorTitle;
        this.loadingState = loadingState;
        this.recommendationList = recommendationList;
        this.recommendationTitle = recommendationTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
