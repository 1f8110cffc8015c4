/*
 * Wraps only the root ConstraintLayout of the see-more item, which exposes no child views. The
 * public constructor stores the given layout, and getRoot returns it.
 */
package support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvazo.live.legacy.R;

/** Typed views of the item_live_recommendation_see_more layout. */
public final class RecommendationBoxSeeMoreItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    public RecommendationBoxSeeMoreItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
