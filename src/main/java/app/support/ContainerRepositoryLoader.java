/*
 * Network-only loader that fetches a ContainerSuperModel for one uid through the repository's
 * service, with no local cache step.
 */
package app.support;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.main.container.ContainerSuperModel;
import com.telvazo.android.data.network.NetworkOnlyResource;

public final class ContainerRepositoryLoader extends NetworkOnlyResource<ContainerSuperModel> {
    public final DetailFragmentRepo repository;
    public final String uid;


    public ContainerRepositoryLoader(DetailFragmentRepo repository,
                              String uid,
                              AppExecutors appExecutor) {
        super(appExecutor);
        this.repository = repository;
        this.uid = uid;
    }

    @Override
    public final LiveData<ApiResponse<ContainerSuperModel>> createNetworkCall() {
        // The uid is passed unchanged, and the response arrives as LiveData wrapping an
        // ApiResponse.
        return this.repository.service.fetchRentalInfoWithUID(this.uid);
    }
}
