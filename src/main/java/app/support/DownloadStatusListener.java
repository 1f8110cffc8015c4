/*
 * Handles taps on a download status view for one asset. Only a tap that carries a retry or
 * not-queued state starts a download through the view model, and the returned LiveData is then
 * observed with the bookshelf's lifecycle owner.
 */
package app.support;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.android.presentation.home.adapter.renderer.feeditem.ItemDownloadsViewRenderer;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;
import com.telvazo.android.presentation.views.DownloadStatusView;

public final class DownloadStatusListener implements DownloadStatusView.DownloadClickHandler {

    public final String assetId;
    public final OfflineAssetViewModel viewModel;
    public final BookshelfUtils bookshelfUtils;
    public final ItemDownloadsViewRenderer renderer;

    /**
     * The model argument is not kept; only the renderer, asset id, bookshelf helper and view model
     * are stored.
     */
    public DownloadStatusListener(ItemDownloadsViewRenderer fragment, DownloadItemModel model, String assetId, BookshelfUtils bookshelfUtils, OfflineAssetViewModel viewModel) {
        this.renderer = fragment;
        this.assetId = assetId;
        this.bookshelfUtils = bookshelfUtils;
        this.viewModel = viewModel;
    }

    /**
     * Taps without a state do nothing here.
     */
    @Override
    public final void onTap() {
    }

    @Override
    public final void onTapWithState(OfflineAssetRepo.DownloadState downloadState, OfflineAssetRepo.DownloadInfo listener) {
        // A null state throws here, before the switch.
        Intrinsics.checkNotNullParameter(downloadState, "downloadState");
        ItemDownloadsViewRenderer renderer = this.renderer;
        String assetId = this.assetId;
        BookshelfUtils bookshelfUtils = this.bookshelfUtils;
        OfflineAssetViewModel viewModel = this.viewModel;
        // RETRY and NOT_QUEUED share one path; every other state is ignored.
        switch (downloadState) {
            case STATUS_RETRY:
            case STATUS_NOT_QUEUED: {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.startDownload(assetId, 30);
                } else {
                    data = null;
                }
                LifecycleOwner owner = bookshelfUtils.getLifecycleOwner();
                // Both the LiveData and an owner are needed; a null view model or a missing owner
                // means the download result is never observed.
                if (owner != null && data != null) {
                    data.observe(owner, new TaggedObserver(2, renderer, bookshelfUtils));
                }
                break;
            }
            default:
                break;
        }
    }
}
