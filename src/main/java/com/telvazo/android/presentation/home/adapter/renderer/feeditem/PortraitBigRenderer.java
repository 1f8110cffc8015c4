package com.telvazo.android.presentation.home.adapter.renderer.feeditem;

import app.support.AssetItem;
import app.support.BaseRequestOptions;
import app.support.BindableViewHolder;
import app.support.BookshelfItemBinder;
import app.support.CachePolicy;
import app.support.CenterCropTransform;
import app.support.CommonUtils;
import app.support.DurationConfig;
import app.support.GlideRequestBuilder;
import app.support.GlideRequestOptions;
import app.support.Intrinsics;
import app.support.ListItem;
import app.support.PortraitBigViewHolder;
import app.support.RequestManager;
import app.support.RoundedCornersTransform;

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
        PortraitBigViewHolder portraitBigViewHolder = (PortraitBigViewHolder) bindableViewHolder;
        Intrinsics.checkNotNullParameter(portraitBigViewHolder, "holder");
        Intrinsics.checkNotNullParameter(utils, "utils");
        // Center-crop is applied before rounding, so corners are cut from the cropped image.
        BaseRequestOptions options = new GlideRequestOptions().transform(new CenterCropTransform(), new RoundedCornersTransform(8));
        // Throws if transform hands back null instead of the options.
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
            ((GlideRequestBuilder) requestManager.load(portraitBigItem.getThumbnail()).diskCacheStrategy(CachePolicy.DEFAULT)).apply(options).transition(DurationConfig.fromDuration(BookshelfUtils.defaultTransitionDuration())).into(imageView2);
        }
        PosterWithBadgeView posterWithBadgeView3 = portraitBigViewHolder.poster;
        ViewExtKt.addSingleClickListener(posterWithBadgeView3, new ItemPortraitBigRenderer$bindView$2(this, portraitBigItem, portraitBigViewHolder, utils));
    }

    @Override // app.support.BookshelfItemBinder
    public final BindableViewHolder createViewHolder(ViewGroup parent) {
        // The final false leaves the row unattached to parent, so the list attaches it and the
        // inflated row, not the parent, is returned.
        View view = CommonUtils.inflateView(parent, "parent", R.layout.layout_row_portrait_big, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new PortraitBigViewHolder(view);
    }

    @Override // app.support.BookshelfItemBinder
    public final void rebind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils utils) {
        // Delegates to the interface's default bind, not this class's bind.
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((AssetItem) listItem, bindableViewHolder, utils);
    }

    @Override // app.support.BookshelfItemBinder
    public final int getType() {
        // View type this binder answers for.
        return 108;
    }
}
