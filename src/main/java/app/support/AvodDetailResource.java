/*
 * Supplies one network-only fetch of the AVOD detail model. The executors go to the
 * NetworkOnlyResource base, and createNetworkCall returns the LiveData from the repo service's
 * getAds call for the stored content id.
 */
package app.support;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.details.AVODDetailSuperModel;
import com.telvazo.android.data.network.NetworkOnlyResource;

/**
 * Network-only resource that fetches the ads for the given id via the DetailFragmentRepo API.
 */
public final class AvodDetailResource extends NetworkOnlyResource<AVODDetailSuperModel> {
    public final DetailFragmentRepo api;
    public final String contentId;

    public AvodDetailResource(DetailFragmentRepo api, String contentId, AppExecutors appExecutors) {
        super(appExecutors);
        this.api = api;
        this.contentId = contentId;
    }

    @Override
    public final LiveData<ApiResponse<AVODDetailSuperModel>> createNetworkCall() {
        return api.service.getAds(contentId);
    }
}
