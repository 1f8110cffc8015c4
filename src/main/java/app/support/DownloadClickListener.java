/*
 * Reacts to taps on an episode row's download state view by storing the episode as an asset,
 * starting its download and watching the returned error stream. The plain onTap does nothing, and
 * onTapWithState acts only for the retry and not-queued states. The five references are fixed at
 * construction, and delegate and utils are handed on to the DownloadErrorObserver it registers.
 */
package app.support;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.details.AssetDetail;
import com.telvazo.android.data.models.details.Episodes;
import com.telvazo.android.data.models.network.ParsedError;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;
import com.telvazo.android.presentation.views.DownloadStatusView;

/**
 * Missing from the tree, written from its caller (EpisodeRowDelegate's download state view) as its
 * Kotlin copy DetailInfoEpisodeRenderer.DownloadStateListener does it: a tap on a retry or
 * not-queued episode stores the asset, starts its download, and shows any error through the row's
 * DownloadErrorObserver.
 */
public final class DownloadClickListener implements DownloadStatusView.DownloadClickHandler {
    public final BookshelfUtils utils;
    public final EpisodeItem item;
    public final EpisodeRowDelegate delegate;
    public final EpisodeViewHolder holder;
    public final OfflineAssetViewModel viewModel;

    public DownloadClickListener(BookshelfUtils utils, EpisodeItem item, EpisodeRowDelegate delegate, EpisodeViewHolder holder, OfflineAssetViewModel viewModel) {
        this.utils = utils;
        this.item = item;
        this.delegate = delegate;
        this.holder = holder;
        this.viewModel = viewModel;
    }

    @Override
    public final void onTap() {
    }

    @Override
    public final void onTapWithState(OfflineAssetRepo.DownloadState state, OfflineAssetRepo.DownloadInfo info) {
        // Any other state returns here with no effect.
        if (state != OfflineAssetRepo.DownloadState.STATUS_RETRY && state != OfflineAssetRepo.DownloadState.STATUS_NOT_QUEUED) return;
        Episodes episode = item.episode.episode;
        // A null asset skips only the insert; the download below still starts.
        AssetDetail asset = AssetDetail.Factory.fromEpisodes(episode);
        if (asset != null && viewModel != null) viewModel.insertAsset(asset);
        // With no view model there is neither an insert nor a download, and downloadInfo stays
        // null.
        LiveData<ParsedError> downloadInfo = viewModel != null ? viewModel.startDownload(episode.getId(), 30) : null;
        LifecycleOwner owner = utils.getLifecycleOwner();
        // The observer is attached only when utils supplies a lifecycle owner; with no owner,
        // errors from the started download are not observed here.
        if (owner != null && downloadInfo != null) downloadInfo.observe(owner, new DownloadErrorObserver(0, delegate, utils));
    }
}
