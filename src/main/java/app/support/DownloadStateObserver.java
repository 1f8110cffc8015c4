/*
 * Listens for (DownloadState, DownloadInfo) pairs, logs each one, and does nothing while the
 * bookshelf saved state has isInEditMode set. Otherwise it rewrites the holder's info text from
 * the item label and the reported size.
 */
package app.support;

import androidx.lifecycle.Observer;
import android.widget.TextView;

import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.common.utils.VideoUtilsKt;

import kotlin.Pair;

/**
 * Updates a download row's subtitle with the item label and the download size, but only for the
 * completed download (the first case of its state switch).
 */
public final class DownloadStateObserver implements Observer {
    public final com.telvazo.android.presentation.home.adapter.renderer.feeditem.ItemDownloadsViewRenderer adapter;
    public final BookshelfUtils bookshelfUtils;
    public final DownloadsViewHolder holder;
    public final DownloadItemModel item;

    public DownloadStateObserver(BookshelfUtils bookshelfUtils, DownloadItemModel downloadItemModel, com.telvazo.android.presentation.home.adapter.renderer.feeditem.ItemDownloadsViewRenderer renderer, DownloadsViewHolder downloadItemHolder) {
        this.adapter = renderer;
        this.bookshelfUtils = bookshelfUtils;
        this.holder = downloadItemHolder;
        this.item = downloadItemModel;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        Pair pair = (Pair) value;
        LogHub.log("Download state " + pair);
        // A missing isInEditMode flag counts as false, so updates apply by default.
        if (!this.bookshelfUtils.getSavedState().getBoolean("isInEditMode", false)) {
            OfflineAssetRepo.DownloadState first;
            if (pair != null) {
                first = (OfflineAssetRepo.DownloadState) pair.getFirst();
            } else {
                first = null;
            }
            // A null pair or any other state leaves the subtitle unchanged.
            if (first == OfflineAssetRepo.DownloadState.STATUS_COMPLETE) {
                OfflineAssetRepo.DownloadInfo second = (OfflineAssetRepo.DownloadInfo) pair.getSecond();
                TextView subtitle = this.holder.binding.infoText;
                StringBuilder builder = new StringBuilder().append(this.item.infoLabel()).append(" | ");
                OfflineAssetRepo.ProgressInfo details = second != null ? second.getProgressInfo() : null;
                // The subtitle reads as the label, then " | ", then the maximum size from the
                // progress info formatted by formatBytes.
                subtitle.setText(builder.append(details != null ? VideoUtilsKt.formatBytes(details.getMaxSize()) : null).toString());
            }
        }
    }
}
