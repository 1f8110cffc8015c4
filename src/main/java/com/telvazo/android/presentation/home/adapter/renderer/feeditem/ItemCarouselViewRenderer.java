package com.telvazo.android.presentation.home.adapter.renderer.feeditem;

import app.support.ct3;
import app.support.fx1;
import app.support.fy;
import com.bumptech.glide.request.RequestOptions;
import app.support.hz2;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import app.support.vm4;

import android.view.View;
import android.view.ViewGroup;

import app.support.AssetModel;
import app.support.BindableViewHolder;
import app.support.BookshelfItemBinder;
import app.support.ListItem;
import app.support.LogHub;
import app.support.PosterViewHolder;
import app.support.ViewInflater;

import com.obvaria.app.util.PosterWithBadgeView;
import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;

/**
 * Carousel poster renderer. Loads the asset image and wires the poster badge and click.
 */
public final class ItemCarouselViewRenderer implements BookshelfItemBinder {
    @Override
    public final void bind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        AssetModel asset = (AssetModel) listItem;
        PosterViewHolder holder = (PosterViewHolder) bindableViewHolder;
        fx1.f(holder, "holder");
        fx1.f(bookshelfUtils, "utils");
        LogHub.debug("asset title : " + asset.getTitle() + " url : " + asset.getImageUrl());
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        vm4[] transformations = {new fy()};
        BaseRequestOptions transformedOptions = requestOptions.F(new hz2<>(transformations), true);
        fx1.e(transformedOptions, "requestOptions.transforms(CenterInside())");
        RequestOptions options = (RequestOptions) transformedOptions;
        ct3 requestManager = bookshelfUtils.requestManager;
        fx1.c(requestManager);
        ((RequestBuilder) requestManager.k(asset.getImageUrl()).h(DiskCacheStrategy.RESOURCE)).L_2(options).Z(DrawableTransitionOptions.withCrossFade(BookshelfUtils.getCrossFadeDuration())).P(holder.imageView);
        // The title doubles as the accessibility description of the image.
        holder.imageView.setContentDescription(asset.getTitle());
        PosterWithBadgeView posterView = holder.posterView;
        if (posterView != null) {
            // 100 matches getType for this renderer. Keep the two values equal.
            posterView.bindAsset(asset, bookshelfUtils, 100);
        }
        // The click is set on posterView, the same view given to bindAsset above.
        com.telvazo.common.ext.ViewExt.setOnClick(holder.posterView, new ItemCarouselViewRenderer$bindView$1(holder, asset, bookshelfUtils));
    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup parent) {
        View view = ViewInflater.inflate(parent, "parent", R.layout.home_feed_item_carousel, parent, false);
        return new PosterViewHolder(view);
    }

    @Override
    public final void rebind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        // rebind makes no change to the view. Only a full bind refreshes the image, badge and
        // click.
        fx1.f(bindableViewHolder, "holder");
        fx1.f(bookshelfUtils, "utils");
    }

    @Override
    public final int getType() {
        return 100;
    }
}
