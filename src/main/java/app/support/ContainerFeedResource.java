/*
 * Loads one tab's feed from the local store and the network. loadFromDb reads the stored container
 * for the tab id, createCall requests the tab feed through Retrofit, and saveCallResult tags the
 * response with ids before storing it. Because shouldFetch returns true, every load goes to the
 * network.
 */
package app.support;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.main.asset.Asset;
import com.telvazo.android.data.models.main.container.Container;
import com.telvazo.android.data.models.main.container.ContainerSuperModel;
import com.telvazo.android.data.network.NetworkBoundResource;
import com.telvazo.android.data.repo.home.api.HomeAPIService;

public final class ContainerFeedResource extends NetworkBoundResource {
    public final String tabId;
    public final HomeFeedRepository dataSources;

    public ContainerFeedResource(String str, HomeFeedRepository dataSources, AppExecutors appExecutors) {
        super(appExecutors);
        this.tabId = str;
        this.dataSources = dataSources;
    }

    @Override
    public final LiveData<Container> loadFromDb() {
        return dataSources.feedStore.findByFeedType(tabId);
    }

    @Override
    public final LiveData<ApiResponse<ContainerSuperModel>> createCall() {
        return dataSources.retrofit.create(HomeAPIService.class).getTabFeed(tabId);
    }

    @Override
    public final void saveCallResult(Object item) {
        ContainerSuperModel containerSuperModel = (ContainerSuperModel) item;
        // The feed type is set to the tab id so loadFromDb finds this container again.
        containerSuperModel.getData().setFeedType(tabId);
        // The top-level container is recorded as its own parent.
        containerSuperModel.getData().setParentId(containerSuperModel.getData().getId());
        for (Container container : containerSuperModel.getData().getData().getContainerList()) {
            // Each child container becomes its own parent, and each of its assets gets the tab's
            // feed type and that container's id as parent.
            container.setParentId(container.getId());
            for (Asset asset : container.getData().getAssetList()) {
                asset.setFeedType(tabId);
                asset.setParentId(container.getId());
            }
        }
        for (Container container2 : containerSuperModel.getData().getData().getContainerList()) {
            LogHub.verbose(AppUtils2.startStringBuilder("parentId for ").append(container2.getId()).append(" is ")
                    .append(container2.getParentId()).toString());
        }
        // Only the top-level container is handed to the store, with the tagged children inside it.
        dataSources.feedStore.insertContainer(containerSuperModel.getData());
    }

    @Override
    public final boolean shouldFetch(Object item) {
        Container container = (Container) item;
        // A network call is requested whatever the cached container holds, including none.
        return true;
    }
}
