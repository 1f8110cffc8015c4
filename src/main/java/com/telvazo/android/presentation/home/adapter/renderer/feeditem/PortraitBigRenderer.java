/*
 * Binds a feed asset into a large portrait poster over its own portrait row layout. bind sets the
 * accessibility text, fills the badge view with the item and this binder's type key, starts a
 * Glide thumbnail load that is cropped and rounded, and attaches a click toward the home detail
 * screen. The RequestManager comes from the shared BookshelfUtils and must be set before bind
 * runs.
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

public final class PortraitBigRenderer implements BookshelfItemBinder {
    @Override // app.support.BookshelfItemBinder
    public final void bind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils utils) {
        AssetItem portraitBigItem = (AssetItem) listItem;
        PosterViewHolder portraitBigViewHolder = (PosterViewHolder) bindableViewHolder;
        Intrinsics.checkNotNullParameter(portraitBigViewHolder, "holder");
        Intrinsics.checkNotNullParameter(utils, "utils");
        // The transforms run in order: CenterCrop fills the view's frame, then RoundedCorners cuts
        // an 8-pixel radius on the cropped result.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(8));
        Intrinsics.checkNotNullExpressionValue(options, "requestOptions.transform\u2026       RoundedCorners(8))");
        ImageView imageView = portraitBigViewHolder.posterImage;
        if (imageView != null) {
            imageView.setContentDescription(portraitBigItem.getTitle());
        }
        PosterWithBadgeView posterWithBadgeView2 = portraitBigViewHolder.poster;
        if (posterWithBadgeView2 != null) {
            posterWithBadgeView2.bindItem(portraitBigItem, utils, getType());
        }
        ImageView imageView2 = portraitBigViewHolder.posterImage;
        if (imageView2 != null) {
            RequestManager requestManager = utils.requestManager;
            Intrinsics.checkNotNull(requestManager);
            // Calling into on this ImageView replaces whatever request Glide had tied to it, so a
            // recycled holder gets the new thumbnail; RESOURCE caches the transformed bitmap on
            // disk and the cross-fade blends it in on arrival.
            requestManager.load(portraitBigItem.getThumbnail()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(imageView2);
        }
        PosterWithBadgeView posterWithBadgeView3 = portraitBigViewHolder.poster;
        // The click listener captures this bind's item, holder and utils and names the home detail
        // action as its target.
        ViewExtKt.addSingleClickListener(posterWithBadgeView3, new FeedItemDetailClick(portraitBigItem, portraitBigViewHolder, utils, R.id.actionToHomeDetailFragment));
    }

    @Override // app.support.BookshelfItemBinder
    public final BindableViewHolder createViewHolder(ViewGroup parent) {
        // Uses the big portrait row layout, unlike the two landscape binders, which share the
        // default landscape layout.
        View view = CommonUtils.inflateView(parent, "parent", R.layout.layout_row_portrait_big, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new PosterViewHolder(view);
    }

    @Override // app.support.BookshelfItemBinder
    public final void rebind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils utils) {
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((AssetItem) listItem, bindableViewHolder, utils);
    }

    @Override // app.support.BookshelfItemBinder
    public final int getType() {
        // Type key this binder reports, also given to the badge view in bind.
        return 108;
    }
}
