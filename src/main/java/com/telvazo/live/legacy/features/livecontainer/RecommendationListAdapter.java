/*
 * Shows a fully loaded list of recommendation items in a RecyclerView through ListAdapter, with
 * the same rendering rules as the paged adapter. Catalog items use RecommendationViewHolder with
 * the shared click listener. Shimmer items use ShimmerViewHolder, which animates while attached.
 * New lists are diffed with DIFF_CALLBACK, which matches shimmers with each other and catalogs by
 * id.
 */
package com.telvazo.live.legacy.features.livecontainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.telvazo.live.legacy.R;

import app.support.Intrinsics;
public final class RecommendationListAdapter extends ListAdapter<RecommendationItem, RecyclerView.ViewHolder> {
    // a: same contents (equality); b: same item (both shimmers, or catalogs with equal ids)
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areContentsTheSame(Object oldObject, Object newObject) {
            RecommendationItem oldItem = (RecommendationItem) oldObject;
            RecommendationItem newItem = (RecommendationItem) newObject;
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public final boolean areItemsTheSame(Object oldObject, Object newObject) {
            RecommendationItem oldItem = (RecommendationItem) oldObject;
            RecommendationItem newItem = (RecommendationItem) newObject;
            // Old shimmer to new catalog counts as a different item, so the placeholder row is
            // removed and the catalog row is inserted rather than rebound. Catalogs with equal ids
            // are treated as the same row.
            return oldItem instanceof RecommendationItem.ShimmerItem && newItem instanceof RecommendationItem.ShimmerItem ? true
                    : oldItem instanceof RecommendationItem.CatalogItem2 && newItem instanceof RecommendationItem.CatalogItem2 ? Intrinsics.areEqual(((RecommendationItem.CatalogItem2) oldItem).catalog.getId(), ((RecommendationItem.CatalogItem2) newItem).catalog.getId())
                    : false;
        }
    };
    /**
     * Passed to each catalog holder on bind; a null value leaves row taps without effect.
     */
    public Function2<? super Integer, ? super RecommendationItem.CatalogItem2, Unit> onItemClickListener;

    @Override
    public int getItemViewType(int position) {
        // Unlike the paged version there is no null check here: a ListAdapter list has no
        // placeholders, so a null entry would throw.
        return getItem(position).layoutId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RecommendationItem item = getItem(position);
        // A RecommendationViewHolder paired with a non-catalog item falls through both branches
        // and is left unchanged.
        if ((holder instanceof RecommendationViewHolder) && (item instanceof RecommendationItem.CatalogItem2)) {
            ((RecommendationViewHolder) holder).bind(position, (RecommendationItem.CatalogItem2) item, this.onItemClickListener);
        } else if (holder instanceof ShimmerViewHolder) {
            ((ShimmerViewHolder) holder).startShimmer();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view type is the item's layout id, so the two branches here must cover every layout
        // used by RecommendationItem.
        if (viewType == R.layout.item_live_recommendation) {
            int recommendationType = RecommendationViewHolder.VIEW_TYPE;
            viewHolder = RecommendationViewHolder.ViewHolderFactory.create(parent);
        } else if (viewType != R.layout.item_live_recommendation_shimmer) {
            // An unknown view type stops with IllegalStateException instead of creating an empty
            // holder.
            throw new IllegalStateException();
        } else {
            int shimmerType = ShimmerViewHolder.VIEW_TYPE;
            viewHolder = ShimmerViewHolder.ViewHolderFactory.create(parent);
        }
        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The animation started on bind is stopped here, so shimmer rows that scroll away stop
        // animating.
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ShimmerViewHolder) {
            ((ShimmerViewHolder) holder).binding.shimmer.stopShimmerAnimation();
        }
    }

    public RecommendationListAdapter() {
        super(DIFF_CALLBACK);
    }
}
