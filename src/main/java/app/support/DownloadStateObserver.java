package app.support;

import android.widget.TextView;

import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.common.utils.VideoUtilsKt;

import kotlin.Pair;

/**
 * Updates a download row's subtitle with the item label and the download size, but only for the
 * state that maps to case 1.
 */
public final class DownloadStateObserver implements ValueObserver {
    public final com.telvazo.android.presentation.home.adapter.renderer.feeditem.ItemDownloadsViewRenderer2 adapter;
    public final BookshelfUtils bookshelfUtils;
    public final DownloadItemHolder holder;
    public final DownloadItemModel item;

    public DownloadStateObserver(BookshelfUtils bookshelfUtils, DownloadItemModel downloadItemModel, com.telvazo.android.presentation.home.adapter.renderer.feeditem.ItemDownloadsViewRenderer2 renderer, DownloadItemHolder downloadItemHolder) {
        this.adapter = renderer;
        this.bookshelfUtils = bookshelfUtils;
        this.holder = downloadItemHolder;
        this.item = downloadItemModel;
    }

    @Override // app.support.ValueObserver
    public final void onChanged(Object value) {
        Pair pair = (Pair) value;
        LogHub.log("Download state " + pair);
        // While in edit mode, state changes are ignored; the flag counts as false when unset.
        if (!this.bookshelfUtils.preferences.getBoolean("isInEditMode", false)) {
            OfflineAssetRepo.DownloadState first;
            if (pair != null) {
                first = (OfflineAssetRepo.DownloadState) pair.getFirst();
            } else {
                first = null;
            }
            // A null pair or state maps to -1, so the subtitle is left unchanged.
            if ((first == null ? -1
                    : com.telvazo.android.presentation.home.adapter.renderer.feeditem.ItemDownloadsViewRenderer2.WhenMappings.$SwitchMap$com$goplay$android$data$repo$offline$OfflineAssetRepo$DownloadState[first.ordinal()])
                    == 1) {
                OfflineAssetRepo.DownloadProgress second = (OfflineAssetRepo.DownloadProgress) pair.getSecond();
                TextView subtitle = this.holder.binding.subtitleText;
                StringBuilder builder = new StringBuilder().append(this.item.getLabel()).append(" | ");
                OfflineAssetRepo.DownloadDetails details = second.details;
                // The text is the label, then " | ", then the formatted size.
                subtitle.setText(builder.append(details != null ? VideoUtilsKt.formatSize(details.size) : null).toString());
            }
        }
    }
}
