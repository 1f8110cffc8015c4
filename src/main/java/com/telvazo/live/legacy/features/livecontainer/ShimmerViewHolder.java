/*
 * Holds the placeholder row shown while recommendations load. The inflated layout's root is the
 * shimmer view itself, and startShimmer starts its animation. The adapters call startShimmer on
 * bind and stop the animation on detach.
 */
package com.telvazo.live.legacy.features.livecontainer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obvaria.asphalt.aloha.indicator.AlohaShimmer;
import com.telvazo.live.legacy.R;

import app.support.ItemLiveRecommendationShimmerBinding;
import app.support.Intrinsics;

public final class ShimmerViewHolder extends RecyclerView.ViewHolder {
    public final ItemLiveRecommendationShimmerBinding binding;
    /**
     * Unused by the adapters, which use the layout id; it has the same value as
     * RecommendationViewHolder's VIEW_TYPE.
     */
    public static final int VIEW_TYPE = 0;

    public static final class ViewHolderFactory {
        public static ShimmerViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_recommendation_shimmer, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new ShimmerViewHolder(view);
        }
    }

    public ShimmerViewHolder(View itemView) {
        super(itemView);
        // The layout's root must be an AlohaShimmer, or this cast throws ClassCastException.
        AlohaShimmer shimmer = (AlohaShimmer) itemView;
        // The same view fills both binding slots, because the root and the shimmer are one object.
        this.binding = new ItemLiveRecommendationShimmerBinding(shimmer, shimmer);
    }

    public final void startShimmer() {
        this.binding.shimmer.startShimmerAnimation();
    }
}
