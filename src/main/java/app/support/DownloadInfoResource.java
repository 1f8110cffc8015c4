/*
 * A network-only resource that fetches download information for one asset and returns the response
 * as LiveData. It builds the offline API service from the repository's Retrofit instance on each
 * call, and the executors go to the base class.
 */
package app.support;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.download.DownloadInfoSuperModel;
import com.telvazo.android.data.network.NetworkOnlyResource;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.android.data.repo.offline.api.OfflineAPIService;

public final class DownloadInfoResource extends NetworkOnlyResource<DownloadInfoSuperModel> {
    public final OfflineAssetRepo repo;
    public final String assetId;

    public DownloadInfoResource(OfflineAssetRepo offlineAssetRepo, String assetId, AppExecutors appExecutors) {
        super(appExecutors);
        this.repo = offlineAssetRepo;
        this.assetId = assetId;
    }

    @Override
    public final LiveData<ApiResponse<DownloadInfoSuperModel>> createNetworkCall() {
        // Creates a new service proxy on every call; assetId is passed through unchecked, so a
        // null or empty id is not caught here.
        return this.repo.retrofit.create(OfflineAPIService.class).fetchDownloadInfo(this.assetId);
    }
}
