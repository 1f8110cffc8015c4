/*
 * Binds an AssetItem into a large landscape poster cell of type 106. bind sets the image's content
 * description, binds the badge poster and clears any earlier Glide request on the image. It then
 * loads the thumbnail cropped with rounded corners and attaches a click that navigates through
 * actionToHomeDetailFragment. Each step is skipped when the holder lacks the view it needs, and
 * rebind hands the item to the shared default binder instead.
 */
package com.telvazo.android.presentation.home.adapter.renderer.feeditem;

import app.support.Intrinsics;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.support.AssetItem;
import app.support.BindableViewHolder;
import app.support.BookshelfItemBinder;
import app.support.ListItem;
import app.support.CommonUtils;
import app.support.PosterViewHolder;

import com.obvaria.app.util.PosterWithBadgeView;
import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;

public final class ItemLandscapeBigViewRenderer implements BookshelfItemBinder {
    @Override
    public final void bind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        AssetItem asset = (AssetItem) listItem;
        PosterViewHolder holder = (PosterViewHolder) bindableViewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(bookshelfUtils, "utils");
        RequestOptions requestOptions = new RequestOptions();
        // CenterCrop fills the view and trims the overflow, then RoundedCorners(8) rounds the
        // cropped result by 8 pixels. In the reverse order the rounded corners would be cropped
        // away.
        requestOptions.transform(new CenterCrop(), new RoundedCorners(8));
        View imageView = holder.posterImage;
        if (imageView != null) {
            imageView.setContentDescription(asset.getTitle());
        }
        PosterWithBadgeView posterView = holder.poster;
        if (posterView != null) {
            posterView.bindItem(asset, bookshelfUtils, 106);
        }
        ImageView clearTarget = holder.posterImage;
        if (clearTarget != null) {
            RequestManager requestManager = bookshelfUtils.requestManager;
            Intrinsics.checkNotNull(requestManager);
            // Clearing first cancels any request still attached to this recycled view from its
            // previous item and frees that image before the new load starts.
            requestManager.clear(clearTarget);
        }
        ImageView loadTarget = holder.posterImage;
        if (loadTarget != null) {
            RequestManager requestManager = bookshelfUtils.requestManager;
            Intrinsics.checkNotNull(requestManager);
            // RESOURCE caching stores the cropped and rounded result, so a later bind of the same
            // thumbnail can skip the transforms.
            requestManager.load(asset.getThumbnail()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(loadTarget);
        }
        PosterWithBadgeView clickTarget = holder.poster;
        if (clickTarget != null) {
            // A null poster view leaves the cell without a click handler.
            com.telvazo.common.ext.ViewExtKt.addReboundClickListener(clickTarget, new FeedItemDetailClick(asset, holder, bookshelfUtils, R.id.actionToHomeDetailFragment));
        }
    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup parent) {
        View view = CommonUtils.inflateView(parent, "parent", R.layout.home_feed_item_landscape_default, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new PosterViewHolder(view);
    }

    @Override
    public final void rebind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        // This class's bind is not called here; the shared default binder decides what a rebind
        // refreshes.
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((AssetItem) listItem, bindableViewHolder, bookshelfUtils);
    }

    @Override
    public final int getType() {
        // Type code for this cell; bind passes the same 106 to bindItem.
        return 106;
    }
}
