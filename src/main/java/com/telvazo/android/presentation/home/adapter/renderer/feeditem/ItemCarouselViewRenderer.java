/*
 * Binds one AssetItem into a carousel poster cell of type 100. bind loads the thumbnail through
 * the Glide RequestManager held by BookshelfUtils, labels the image with the title for
 * accessibility, binds the badge poster with the same type code, and attaches a click that opens
 * the home detail destination. rebind only checks its arguments, so the image, badge and click
 * from the last bind stay in place.
 */
package com.telvazo.android.presentation.home.adapter.renderer.feeditem;

import app.support.Intrinsics;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.view.View;
import android.view.ViewGroup;

import app.support.AssetItem;
import app.support.BindableViewHolder;
import app.support.BookshelfItemBinder;
import app.support.ListItem;
import app.support.LogHub;
import app.support.PosterViewHolder;
import app.support.CommonUtils;

import com.obvaria.app.util.PosterWithBadgeView;
import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;

public final class ItemCarouselViewRenderer implements BookshelfItemBinder {
    @Override
    public final void bind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        AssetItem asset = (AssetItem) listItem;
        PosterViewHolder holder = (PosterViewHolder) bindableViewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(bookshelfUtils, "utils");
        LogHub.debug("asset title : " + asset.getTitle() + " url : " + asset.getThumbnail());
        // CenterInside scales the whole thumbnail to fit inside the view without cropping, unlike
        // the CenterCrop used by the landscape renderers.
        RequestOptions options = new RequestOptions().transform(new CenterInside());
        RequestManager requestManager = bookshelfUtils.requestManager;
        Intrinsics.checkNotNull(requestManager);
        // DiskCacheStrategy.RESOURCE caches the decoded, transformed image rather than the source
        // data. The cross-fade animates the image in once it has loaded.
        requestManager.load(asset.getThumbnail()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(holder.posterImage);
        holder.posterImage.setContentDescription(asset.getTitle());
        PosterWithBadgeView posterView = holder.poster;
        if (posterView != null) {
            // This 100 must stay equal to the value getType returns.
            posterView.bindItem(asset, bookshelfUtils, 100);
        }
        // The click is set on the poster, the same view given to bindItem above.
        com.telvazo.common.ext.ViewExtKt.addReboundClickListener(holder.poster, new FeedItemDetailClick(asset, holder, bookshelfUtils, R.id.homeDetailFragment));
    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup parent) {
        View view = CommonUtils.inflateView(parent, "parent", R.layout.home_feed_item_carousel, parent, false);
        return new PosterViewHolder(view);
    }

    @Override
    public final void rebind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        // Only validates its arguments; nothing on the view is refreshed.
        Intrinsics.checkNotNullParameter(bindableViewHolder, "holder");
        Intrinsics.checkNotNullParameter(bookshelfUtils, "utils");
    }

    @Override
    public final int getType() {
        // Type code for carousel cells; bind passes the same number to bindItem.
        return 100;
    }
}
