/*
 * Models the rows of the live recommendation list. Each row carries the layout resource it is
 * drawn with, and adapters use that layout as the view type. There are two kinds: a catalog entry
 * wrapping a Catalog, and a shimmer placeholder with a shared INSTANCE.
 */
package com.telvazo.live.legacy.features.livecontainer;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.recommendation.model.Catalog;

public abstract class RecommendationItem {
    // Layout resource, also used as the adapter view type
    public final int layoutId;

    public RecommendationItem(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * The adapters match these rows by catalog id when diffing.
     */
    public static final class CatalogItem2 extends RecommendationItem {
        public final Catalog catalog;

        public CatalogItem2(Catalog catalog) {
            super(R.layout.item_live_recommendation);
            this.catalog = catalog;
        }
    }

    public static final class ShimmerItem extends RecommendationItem {
        /**
         * A single shared placeholder object, reusable for any number of loading rows.
         */
        public static final RecommendationItem.ShimmerItem INSTANCE = new RecommendationItem.ShimmerItem();

        public ShimmerItem() {
            super(R.layout.item_live_recommendation_shimmer);
        }
    }
}
