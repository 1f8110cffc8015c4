/*
 * Holds the recommendation screen's next button, list and toolbar, with the root behind getRoot.
 * The toolbar field is itself a nested binding, so its views are reached one level down through
 * that object rather than directly here.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.button.AlohaButton;
import com.telvazo.android.R;

/** Typed views of the follow_performers_recommendation_fragment layout. */
public final class FollowPerformersRecommendationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AlohaButton btnNext;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final ToolbarBinding toolbar;

    /**
     * Only stores references; nothing is inflated or looked up.
     */
    public FollowPerformersRecommendationBinding(@NonNull ConstraintLayout rootView,
            @NonNull AlohaButton btnNext, @NonNull RecyclerView rvList,
            @NonNull ToolbarBinding toolbar) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.rvList = rvList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
