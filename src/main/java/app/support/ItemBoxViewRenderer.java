package app.support;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.telvazo.android.R;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.common.deeplink.DeepLinkHandler;

/**
 * Missing from the tree, written from its caller (ListUtils' box_item, channel_item and box_art
 * assets) as its sibling asset renderers draw a poster: the asset's thumbnail, centre-cropped with
 * 8dp corners, in the poster with its badges, and a tap that opens the title's detail page with the
 * extras ItemMyRentalsViewRenderer gives it.
 */
public final class ItemBoxViewRenderer implements BookshelfItemBinder {

    @Override
    public final void bind(ListItem listItem, BindableViewHolder holder, BookshelfUtils utils) {
        AssetItem item = (AssetItem) listItem;
        PosterViewHolder posterViewHolder = (PosterViewHolder) holder;
        if (posterViewHolder.posterImage != null) {
            posterViewHolder.posterImage.setContentDescription(item.getTitle());
            utils.requestManager.load(item.getThumbnail()).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .transform(new CenterCrop(), new RoundedCorners(8))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(posterViewHolder.posterImage);
        }
        if (posterViewHolder.poster != null) {
            posterViewHolder.poster.bindItem(item, utils, getType());
            posterViewHolder.poster.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putString("detail_id", item.asset.getContentId());
                bundle.putString("EXTRA_VIDEO_UID", item.asset.getContentId());
                bundle.putString("asset_access_type", item.asset.getAccessType());
                DeepLinkHandler.navigate(utils.navController, R.id.actionToHomeDetailFragment, bundle);
            });
        }
    }

    @Override
    public final BindableViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = CommonUtils.inflateView(viewGroup, "parent", R.layout.home_feed_item_box, viewGroup, false);
        return new PosterViewHolder(view);
    }

    @Override
    public final void rebind(ListItem listItem, BindableViewHolder holder, BookshelfUtils utils) {
        BookshelfItemBinder.BookshelfItemBinderDefaults.bind((AssetItem) listItem, holder, utils);
    }

    @Override
    public final int getType() {
        return 101;
    }
}
