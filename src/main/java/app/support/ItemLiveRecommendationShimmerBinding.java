/*
 * Wraps a loading placeholder whose root is an AlohaShimmer. It also exposes a separate shimmer
 * field of the same type.
 */
package app.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obvaria.asphalt.aloha.indicator.AlohaShimmer;
import com.telvazo.live.legacy.R;

/** Typed views of the item_live_recommendation_shimmer layout. */
public final class ItemLiveRecommendationShimmerBinding implements ViewBinding {
    @NonNull
    private final AlohaShimmer rootView;

    @NonNull
    public final AlohaShimmer shimmer;

    /**
     * The constructor accepts any two shimmer views, whether they are the same instance or not,
     * and checks neither.
     */
    public ItemLiveRecommendationShimmerBinding(@NonNull AlohaShimmer rootView,
            @NonNull AlohaShimmer shimmer) {
        this.rootView = rootView;
        this.shimmer = shimmer;
    }

    @Override
    @NonNull
    public AlohaShimmer getRoot() {
        return rootView;
    }

}
