/*
 * Download button handler for a detail screen. A tap that carries download state passes the
 * model's video id, that state and the download info to the action contract, while a plain tap
 * does nothing.
 */
package app.support;

import com.telvazo.android.data.models.bookshelf.models.DetailInfoModel;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.android.presentation.detail.adapter.adaptermodel.DetailInfoActionContract;
import com.telvazo.android.presentation.views.DownloadStatusView;

public final class DownloadActionListener implements DownloadStatusView.DownloadClickHandler {
    public final DetailInfoActionContract actionContract;
    public final DetailInfoModel detailInfoModel;

    public DownloadActionListener(DetailInfoActionContract actionContract, DetailInfoModel detailInfoModel) {
        this.actionContract = actionContract;
        this.detailInfoModel = detailInfoModel;
    }

    @Override  // com.telvazo.android.presentation.views.DownloadStatusView$DownloadClickHandler
    public final void onTap() {
    }

    @Override  // com.telvazo.android.presentation.views.DownloadStatusView$DownloadClickHandler
    public final void onTapWithState(OfflineAssetRepo.DownloadState downloadState, OfflineAssetRepo.DownloadInfo downloadListener) {
        this.actionContract.handleDownloadClick(this.detailInfoModel.getVideoId(), downloadState, downloadListener);
    }
}
