package com.telvazo.android.data.network;

import app.support.ApiResponse;
import app.support.AppExecutors;
import app.support.ConnectivityEventSource;
import app.support.Intrinsics;
import app.support.Resource;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.network.Status;

/*
 * Resource that is loaded from the network only.
 */
public abstract class NetworkOnlyResource<ResultType> extends ConnectivityEventSource<ResultType> {
    public final AppExecutors appExecutors2;

    public NetworkOnlyResource(AppExecutors appExecutors) {
        super(appExecutors);
        Intrinsics.checkNotNullParameter(appExecutors, "appExecutors");
        this.appExecutors2 = appExecutors;

        // LOADING is posted before the network call is created, so observers get it first.
        postIfChanged(new Resource<ResultType>(Status.LOADING, null, null));

        // The call is created on the main looper's next turn, once the subclass has set its fields.
        appExecutors.mainExecutor.execute(() -> {
            LiveData<ApiResponse<ResultType>> networkLiveData = this.createNetworkCall();
            final NetworkOnlyResponseHandler fetchFromNetwork = new NetworkOnlyResponseHandler((NetworkOnlyResource) this, (LiveData) networkLiveData);
            // The network response reaches observers only through this mediator source.
            this.eventData.addSource(networkLiveData, response -> fetchFromNetwork.invoke((ApiResponse) response));
        });
    }

    /**
     * Called to create the API call.
     */
    public abstract LiveData<ApiResponse<ResultType>> createNetworkCall();

}
