/*
 * Binds a feed asset into a small landscape poster. createViewHolder builds a PosterViewHolder
 * over the default landscape layout. On each reuse, bind sets the accessibility text, fills the
 * badge view with this binder's type key, starts a fresh Glide thumbnail load and attaches a click
 * toward the detail screen. The RequestManager is read from the shared BookshelfUtils and must be
 * set before bind runs.
 */
package com.telvazo.android.presentation.home.adapter.renderer.feeditem;

import app.support.AssetItem;
import app.support.BindableViewHolder;
import app.support.BookshelfItemBinder;
import app.support.CommonUtils;
import app.support.Intrinsics;
import app.support.ListItem;
import app.support.PosterViewHolder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvaria.app.util.PosterWithBadgeView;
import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.common.ext.ViewExtKt;

public final class LandscapeSmallRenderer implements BookshelfItemBinder {
    @Override // app.support.BookshelfItemBinder
    public final void bind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils utils) {
        AssetItem landscapeSmallItem = (AssetItem) listItem;
        PosterViewHolder landscapeSmallViewHolder = (PosterViewHolder) bindableViewHolder;
        Intrinsics.checkNotNullParameter(landscapeSmallViewHolder, "holder");
        Intrinsics.checkNotNullParameter(utils, "utils");
        RequestOptions requestOptions = new RequestOptions();
        // CenterCrop runs before RoundedCorners so the 8-pixel radius is cut on the cropped frame;
        // in the other order the crop would trim the rounded corners away.
        requestOptions.transform(new CenterCrop(), new RoundedCorners(8));
        ImageView imageView = landscapeSmallViewHolder.posterImage;
        if (imageView != null) {
            imageView.setContentDescription(landscapeSmallItem.getTitle());
        }
        PosterWithBadgeView posterWithBadgeView2 = landscapeSmallViewHolder.poster;
        if (posterWithBadgeView2 != null) {
            posterWithBadgeView2.bindItem(landscapeSmallItem, utils, getType());
        }
        ImageView imageView2 = landscapeSmallViewHolder.posterImage;
        if (imageView2 != null) {
            // Clearing first cancels a load left over from this holder's earlier item, so a late
            // image cannot land on the new row.
            RequestManager requestManager = utils.requestManager;
            Intrinsics.checkNotNull(requestManager);
            requestManager.clear(imageView2);
        }
        ImageView imageView3 = landscapeSmallViewHolder.posterImage;
        if (imageView3 != null) {
            RequestManager requestManager2 = utils.requestManager;
            Intrinsics.checkNotNull(requestManager2);
            // RESOURCE keeps the cropped, rounded bitmap on disk, so a later bind of the same
            // thumbnail skips decoding and transforming it again.
            requestManager2.load(landscapeSmallItem.getThumbnail()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(imageView3);
        }
        PosterWithBadgeView posterWithBadgeView3 = landscapeSmallViewHolder.poster;
        if (posterWithBadgeView3 != null) {
            ViewExtKt.addSingleClickListener(posterWithBadgeView3, new FeedItemDetailClick(landscapeSmallItem, landscapeSmallViewHolder, utils, R.id.actionToHomeDetailFragment));
        }
    }

    @Override // app.support.BookshelfItemBinder
    public final BindableViewHolder createViewHolder(ViewGroup parent) {
        View view = CommonUtils.inflateView(parent, "parent", R.layout.home_feed_item_landscape_default, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new PosterViewHolder(view);
    }

    @Override // app.support.BookshelfItemBinder
    public final void rebind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils utils) {
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((AssetItem) listItem, bindableViewHolder, utils);
    }

    @Override // app.support.BookshelfItemBinder
    public final int getType() {
        // Fixed type key of this binder, also handed to the badge view in bind.
        return 107;
    }
}
