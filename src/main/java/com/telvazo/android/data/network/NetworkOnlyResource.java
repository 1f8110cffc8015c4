package com.telvazo.android.data.network;

import app.support.ApiResponse;
import app.support.AppExecutors;
import app.support.ConnectivityEventSource;
import app.support.FunctionObserver3;
import app.support.ParamChecks;
import app.support.Resource;
import app.support.SourceMediator;

import androidx.lifecycle.LiveData;

import com.telvazo.android.data.models.network.Status;

/*
 * Resource that is loaded from the network only.
 */
public abstract class NetworkOnlyResource<ResultType> extends ConnectivityEventSource {
    public final AppExecutors appExecutors2;

    public NetworkOnlyResource(AppExecutors appExecutors) {
        super(appExecutors);
        ParamChecks.requireNonNull(appExecutors, "appExecutors");
        this.appExecutors2 = appExecutors;

        // LOADING is posted before the network call is created, so observers get it first.
        postIfChanged(new Resource<ResultType>(Status.LOADING, null, null));

        // This abstract method runs inside the constructor, before subclass fields are
        // initialized.
        LiveData<ApiResponse<ResultType>> networkLiveData = this.createNetworkCall();
        SourceMediator eventDataMediatorLiveData = (SourceMediator) this.eventData;
        final NetworkOnlyResource$fetchFromNetwork$1 fetchFromNetwork = new NetworkOnlyResource$fetchFromNetwork$1((NetworkOnlyResource<Object>) this, (LiveData) networkLiveData);
        // The network response reaches observers only through this mediator source.
        eventDataMediatorLiveData.addSource(networkLiveData, new FunctionObserver3(fetchFromNetwork, 0));
    }

    /**
     * Called to create the API call.
     */
    public abstract LiveData<ApiResponse<ResultType>> createNetworkCall();

}
