/*
 * Observes an AssetDetail for one download row and fills in the row's title and poster. The title
 * comes from the asset detail, or else from the item's Video name, with underscores replaced. The
 * poster URL comes from the asset's landscape image, or else the Video poster image. It is loaded
 * through the utils' RequestManager with rounded corners, and then the details group is shown.
 */
package app.support;

import androidx.lifecycle.Observer;

import com.brightcove.player.model.Video;
import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.details.AssetDetail;
import com.telvazo.android.data.models.details.Poster;
import com.telvazo.android.presentation.home.adapter.renderer.feeditem.ItemDownloadsViewRenderer2;

public final class PosterBinder implements Observer {
    public final DownloadItemViewHolder holder;
    public final DownloadItemModel item;
    public final BookshelfUtils utils;
    public final ItemDownloadsViewRenderer2 renderer;

    public PosterBinder(BookshelfUtils bookshelfUtils, DownloadItemModel downloadItemModel, ItemDownloadsViewRenderer2 itemDownloadsViewRenderer2, DownloadItemViewHolder holder) {
        super();
        this.item = downloadItemModel;
        this.holder = holder;
        this.renderer = itemDownloadsViewRenderer2;
        this.utils = bookshelfUtils;
    }

    @Override
    public final void onChanged(Object obj) {
        DownloadItemModel item = this.item;
        DownloadItemViewHolder holder = this.holder;
        ItemDownloadsViewRenderer2 renderer = this.renderer;
        BookshelfUtils utils = this.utils;
        // A null AssetDetail is allowed, and then both title and poster fall back to the item's
        // Video.
        AssetDetail assetDetail = (AssetDetail) obj;
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(renderer, "this$0");
        Intrinsics.checkNotNullParameter(utils, "$utils");
        String titleText = assetDetail != null ? assetDetail.getTitle() : null;
        if(titleText == null) {
          Video video = item.data;
          titleText = video != null ? video.getName() : null;
        }

        // Null or empty titles are set as they are; only non-empty ones are checked for '_'.
        boolean isEmpty = titleText == null || titleText.length() == 0;
        if(!isEmpty) {
          Boolean containsUnderscore = titleText != null ? Boolean.valueOf(kotlin.text.StringsKt.contains(titleText, '_', false)) : null;
          Intrinsics.checkNotNull(containsUnderscore);
          // Titles containing '_' go through TextReplacer.replace with "_" and " " before being
          // shown.
          if(containsUnderscore.booleanValue()) {
            titleText = TextReplacer.replace(titleText, "_", " ", false);
          }
        }

        holder.binding.title.setText(titleText);
        Poster poster = assetDetail != null ? assetDetail.getPoster() : null;
        String landscapeUrl = poster != null ? poster.getLandscape() : null;
        if(landscapeUrl == null) {
          Video video1 = item.data;
          // String.valueOf turns a missing video or poster image into the text "null", so
          // landscapeUrl is never null past this point.
          landscapeUrl = String.valueOf(video1 != null ? video1.getPosterImage() : null);
        }

        RequestManager requestManager = utils.requestManager;
        // Throws if utils has no RequestManager.
        Intrinsics.checkNotNull(requestManager);
        ((RequestBuilder)requestManager.load(landscapeUrl).transform(new RoundedCorners(12))).transition(TransitionOptionsFactory.withDuration(BookshelfUtils.transitionDuration())).into(holder.binding.poster);
        // 0 is View.VISIBLE, so the details appear only after the title and image load request are
        // set.
        holder.binding.detailsGroup.setVisibility(0);
    }
}
