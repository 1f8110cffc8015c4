/*
 * Fetches download info for one reference id as a network-only resource; createNetworkCall builds
 * the request. The call goes through an OfflineAPIService created from the repo's Retrofit
 * instance and returns the response as LiveData.
 */
package app.support;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.download.DownloadInfoSuperModel;
import com.telvazo.android.data.network.NetworkOnlyResource;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.android.data.repo.offline.api.OfflineAPIService;

public
final
class DownloadInfoFetcher
extends NetworkOnlyResource<DownloadInfoSuperModel> {
    
    public final String refId;
    
    public final OfflineAssetRepo repo;
    
    public DownloadInfoFetcher(OfflineAssetRepo repo, String refId, AppExecutors executors) {
        super(executors);
        this.repo = repo;
        this.refId = refId;
    }
    
    @Override
    public final LiveData<ApiResponse<DownloadInfoSuperModel>> createNetworkCall() {
        OfflineAssetRepo offlineassetrepo = this.repo;
        
        // A new service proxy is created on each call, and the refId fixed at construction selects
        // the download.
        return offlineassetrepo.retrofit.create(
                OfflineAPIService.class).fetchDownloadInfoFromRefId(this.refId);
    }
}
