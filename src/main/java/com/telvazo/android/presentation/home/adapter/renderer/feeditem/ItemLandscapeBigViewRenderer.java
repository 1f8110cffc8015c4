package com.telvazo.android.presentation.home.adapter.renderer.feeditem;

import app.support.ay;
import app.support.ct3;
import app.support.fx1;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.support.tb0;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.support.AssetModel;
import app.support.BindableViewHolder;
import app.support.BookshelfItemBinder;
import app.support.LandscapeBigViewHolder;
import app.support.ListItem;
import app.support.ViewInflater;

import com.obvaria.app.util.PosterWithBadgeView;
import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;

/**
 * Large landscape poster renderer. Each step checks its own view, so a holder without imageView or
 * posterView just skips that step.
 */
public final class ItemLandscapeBigViewRenderer implements BookshelfItemBinder {
    @Override
    public final void bind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        AssetModel asset = (AssetModel) listItem;
        LandscapeBigViewHolder holder = (LandscapeBigViewHolder) bindableViewHolder;
        fx1.f(holder, "holder");
        fx1.f(bookshelfUtils, "utils");
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        requestOptions.I(new ay(), new RoundedCorners(8));
        View imageView = holder.imageView;
        if (imageView != null) {
            imageView.setContentDescription(asset.getTitle());
        }
        PosterWithBadgeView posterView = holder.posterView;
        if (posterView != null) {
            // 106 matches getType for this renderer. Keep the two values equal.
            posterView.bindAsset(asset, bookshelfUtils, 106);
        }
        ImageView clearTarget = holder.imageView;
        if (clearTarget != null) {
            // The image view goes to the request manager once here, before the new load below is
            // started on it. Keep this order.
            ct3 requestManager = bookshelfUtils.requestManager;
            fx1.c(requestManager);
            requestManager.f(clearTarget);
        }
        ImageView loadTarget = holder.imageView;
        if (loadTarget != null) {
            ct3 requestManager = bookshelfUtils.requestManager;
            fx1.c(requestManager);
            ((RequestBuilder) requestManager.k(asset.getImageUrl()).h(DiskCacheStrategy.RESOURCE)).L_2(requestOptions).Z(DrawableTransitionOptions.with(new tb0())).P(loadTarget);
        }
        PosterWithBadgeView clickTarget = holder.posterView;
        // Without a posterView the card gets no click handler at all.
        if (clickTarget != null) {
            com.telvazo.common.ext.ViewExt.setOnClick(clickTarget, new ItemLandscapeBigViewRenderer$bindView$3(this, asset, holder, bookshelfUtils));
        }
    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup parent) {
        View view = ViewInflater.inflate(parent, "parent", R.layout.home_feed_item_landscape_default, parent, false);
        fx1.e(view, "itemView");
        return new LandscapeBigViewHolder(view);
    }

    @Override
    public final void rebind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        BookshelfItemBinder.DefaultImpls.rebind((AssetModel) listItem, bindableViewHolder, bookshelfUtils);
    }

    @Override
    public final int getType() {
        return 106;
    }
}
