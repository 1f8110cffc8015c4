package app.support;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.db.GoPlayDB;
import com.telvazo.android.data.models.main.container.Container;
import com.telvazo.android.data.models.main.container.ContainerSuperModel;
import com.telvazo.android.data.network.NetworkBoundResource;
import com.telvazo.android.data.repo.home.api.HomeAPIService;

import retrofit2.Retrofit;

/**
 * The home screen's feeds: each tab (ContainerFeedResource) and the user's rentals, fetched from
 * the network and kept in the container table under their feed type.
 */
public final class HomeFeedRepository {
    public final Retrofit retrofit;
    public final AppExecutors executors;
    public final GoPlayDB database;
    public final ContainerDao feedStore;

    public HomeFeedRepository(Retrofit retrofit, AppExecutors executors, GoPlayDB database) {
        this.retrofit = retrofit;
        this.executors = executors;
        this.database = database;
        this.feedStore = database.contentDao();
    }

    /** A tab's feed (the search results use it too); always refetched. */
    public final LiveData<Resource<Container>> getFeed(String tabId) {
        return new ContainerFeedResource(tabId, this, executors).getResult();
    }

    /** The rentals container, stored under the feed type "myrentals"; always refetched. */
    public final LiveData<Resource<Container>> getRentals() {
        return new NetworkBoundResource<Container, ContainerSuperModel>(executors) {
            @Override
            public LiveData<Container> loadFromDb() {
                return feedStore.findByFeedType("myrentals");
            }

            @Override
            public LiveData<ApiResponse<ContainerSuperModel>> createCall() {
                return retrofit.create(HomeAPIService.class).fetchAllRentals();
            }

            @Override
            public void saveCallResult(ContainerSuperModel item) {
                item.getData().setFeedType("myrentals");
                feedStore.insertContainer(item.getData());
            }

            @Override
            public boolean shouldFetch(Container data) {
                return true;
            }
        }.getResult();
    }
}
