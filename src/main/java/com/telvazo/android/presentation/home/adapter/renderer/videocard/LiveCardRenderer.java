/*
 * Binds a ContainerItem into a live card row of type 9. bind reads the title, thumbnail theme,
 * description, sub-description and call-to-action from the container metadata and turns each
 * missing value into an empty string. It then loads the thumbnail, fills the texts and shows or
 * hides the optional detail views. A click on the CTA view runs GenericLiveCardOpenCtaAction with
 * the CTA text and the row view, and rebind delegates to the shared default binder.
 */
package com.telvazo.android.presentation.home.adapter.renderer.videocard;

import app.support.Intrinsics;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import android.view.View;
import android.view.ViewGroup;

import app.support.BindableViewHolder;
import app.support.BookshelfItemBinder;
import app.support.ContainerItem;
import app.support.ListItem;
import app.support.LiveCardViewHolder;
import app.support.CommonUtils;

import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.main.container.Container;
import com.telvazo.android.presentation.home.adapter.epoxy.l2.GenericLiveCardOpenCtaAction;

public final class LiveCardRenderer implements BookshelfItemBinder {
    @Override
    public final void bind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        ContainerItem item = (ContainerItem) listItem;
        LiveCardViewHolder holder = (LiveCardViewHolder) bindableViewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(bookshelfUtils, "utils");
        // The container and its getMd() result are used without null checks, so both must be
        // present.
        Container container = item.container;
        String metadataTitle = container.getMd().getMetadataTitle();
        // cta starts empty and is replaced only when the metadata has a value, which has the same
        // effect as the null-to-empty fallbacks around it.
        String cta = "";
        if (metadataTitle == null) {
            metadataTitle = "";
        }
        String thumbnailTheme = container.getMd().getThumbnailTheme();
        if (thumbnailTheme == null) {
            thumbnailTheme = "";
        }
        String metadataDescription = container.getMd().getMetadataDescription();
        if (metadataDescription == null) {
            metadataDescription = "";
        }
        String metadataSubDescription = container.getMd().getMetadataSubDescription();
        if (metadataSubDescription == null) {
            metadataSubDescription = "";
        }
        String metadataCta = container.getMd().getMetadataCta();
        if (metadataCta != null) {
            cta = metadataCta;
        }
        RequestOptions requestOptions = new RequestOptions();
        // CenterCrop only, without the rounded corners the landscape poster renderers add.
        requestOptions.transform(new CenterCrop());
        RequestManager requestManager = bookshelfUtils.requestManager;
        Intrinsics.checkNotNull(requestManager);
        // A missing theme becomes an empty string, so a load is still requested for every card.
        requestManager.load(thumbnailTheme).diskCacheStrategy(DiskCacheStrategy.RESOURCE).apply(requestOptions).transition(DrawableTransitionOptions.withCrossFade()).into(holder.thumbnailView);
        holder.titleView.setText(metadataTitle);
        holder.descriptionView.setText(metadataDescription);
        holder.subDescriptionView.setText(metadataSubDescription);
        // Both branches set the visibility because rows are recycled: a card without a description
        // that follows one with a description must hide the view again.
        if (metadataDescription.length() == 0) {
            holder.descriptionView.setVisibility(View.GONE);
        } else {
            holder.descriptionView.setVisibility(View.VISIBLE);
        }
        if (metadataSubDescription.length() == 0) {
            holder.subDescriptionView.setVisibility(View.GONE);
        } else {
            holder.subDescriptionView.setVisibility(View.VISIBLE);
        }
        // The divider and spacer are hidden only when both texts are empty. For description
        // "Tonight" with an empty sub-description: the description shows, the sub-description is
        // gone, and the divider and spacer show.
        if (metadataDescription.length() == 0 && metadataSubDescription.length() == 0) {
            holder.detailsDivider.setVisibility(View.GONE);
            holder.detailsSpacer.setVisibility(View.GONE);
        } else {
            holder.detailsDivider.setVisibility(View.VISIBLE);
            holder.detailsSpacer.setVisibility(View.VISIBLE);
        }
        // The listener is attached even when cta is empty, and it receives the whole row view
        // rather than the CTA view.
        com.telvazo.common.ext.ViewExtKt.addReboundClickListener(holder.ctaView, new GenericLiveCardOpenCtaAction(cta, holder.itemView));
    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup parent) {
        View view = CommonUtils.inflateView(parent, "parent", R.layout.layout_row_live_card, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new LiveCardViewHolder(view);
    }

    @Override
    public final void rebind(ListItem listItem, BindableViewHolder bindableViewHolder, BookshelfUtils bookshelfUtils) {
        // Casts to ContainerItem and hands off to the shared default binder; this class's bind is
        // not called from here.
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((ContainerItem) listItem, bindableViewHolder, bookshelfUtils);
    }

    @Override
    public final int getType() {
        // Type code for live card rows.
        return 9;
    }
}
