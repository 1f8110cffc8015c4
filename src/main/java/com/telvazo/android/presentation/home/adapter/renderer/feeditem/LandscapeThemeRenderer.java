/*
 * Binds a feed asset into a themed landscape poster, using the same default landscape layout and
 * image handling as the small landscape binder but without filling the badge view. bind sets the
 * accessibility text, cancels any Glide load left on the recycled ImageView, loads the thumbnail
 * cropped and rounded, then attaches a click toward the home detail screen. The RequestManager is
 * read from the shared BookshelfUtils and must be set before bind runs.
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

public final class LandscapeThemeRenderer implements BookshelfItemBinder {
    @Override // app.support.BookshelfItemBinder
    public final void bind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils utils) {
        AssetItem landscapeThemeItem = (AssetItem) listItem;
        PosterViewHolder landscapeThemeViewHolder = (PosterViewHolder) bindableViewHolder;
        Intrinsics.checkNotNullParameter(landscapeThemeViewHolder, "holder");
        Intrinsics.checkNotNullParameter(utils, "utils");
        RequestOptions requestOptions = new RequestOptions();
        // Crop first, then round with an 8-pixel radius, so the corners are cut on the final frame
        // rather than cropped off.
        requestOptions.transform(new CenterCrop(), new RoundedCorners(8));
        ImageView imageView = landscapeThemeViewHolder.posterImage;
        if (imageView != null) {
            imageView.setContentDescription(landscapeThemeItem.getTitle());
        }
        ImageView imageView2 = landscapeThemeViewHolder.posterImage;
        if (imageView2 != null) {
            RequestManager requestManager = utils.requestManager;
            Intrinsics.checkNotNull(requestManager);
            // This clear stops a load started for the item this holder showed before from
            // finishing after the new load and overwriting its image.
            requestManager.clear(imageView2);
        }
        ImageView imageView3 = landscapeThemeViewHolder.posterImage;
        if (imageView3 != null) {
            RequestManager requestManager2 = utils.requestManager;
            Intrinsics.checkNotNull(requestManager2);
            requestManager2.load(landscapeThemeItem.getThumbnail()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(imageView3);
        }
        PosterWithBadgeView posterWithBadgeView2 = landscapeThemeViewHolder.poster;
        if (posterWithBadgeView2 != null) {
            // The listener is built from this bind's item, holder and utils, with the home detail
            // navigation action as its destination.
            ViewExtKt.addSingleClickListener(posterWithBadgeView2, new FeedItemDetailClick(landscapeThemeItem, landscapeThemeViewHolder, utils, R.id.actionToHomeDetailFragment));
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
        // Rebinding is routed to the shared default binding rather than to bind above.
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((AssetItem) listItem, bindableViewHolder, utils);
    }

    @Override // app.support.BookshelfItemBinder
    public final int getType() {
        return 105;
    }
}
