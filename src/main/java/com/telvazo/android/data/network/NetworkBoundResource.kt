/*
 * Merges a database LiveData and a network call into one stream of Resource values posted through
 * eventData. Construction posts LOADING, then the first database value decides through shouldFetch
 * whether to fetch. Without a fetch, database values are posted as SUCCESS. With one, database
 * values show as LOADING until the response arrives; then a 2xx body is saved on the disk executor
 * and reloaded from the database, or database values are re-posted as ERROR.
 */
package com.telvazo.android.data.network

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import app.support.ApiError
import app.support.ApiResponse
import app.support.AppExecutors
import app.support.ConnectivityEventSource
import app.support.Resource
import com.telvazo.android.data.models.network.Status

/**
 * A generic class that can provide a resource backed by both the sqlite database and the network.
 */
abstract class NetworkBoundResource<ResultType, RequestType> @MainThread constructor(
        val executors: AppExecutors)
    : ConnectivityEventSource<ResultType>(executors) {

    init {
        postIfChanged(Resource(Status.LOADING, null, null))
        // Deferred to the main executor, matching the @MainThread hooks that observeDatabase
        // calls.
        executors.mainExecutor.execute { this.observeDatabase() }

    }

    private fun observeDatabase() {
        val dbSource = loadFromDb()
        eventData.addSource(dbSource) { data ->
            eventData.removeSource(dbSource)
            if (shouldFetch(data)) {
                fetchFromNetwork(dbSource)
            } else {
                eventData.addSource(dbSource) { newData -> postIfChanged(Resource(Status.SUCCESS, newData, null)) }
            }
        }
    }

    @MainThread
    private fun fetchFromNetwork(dbSource: LiveData<ResultType?>) {
        val apiResponse = createCall()
        // we re-attach dbSource as a new source, it will dispatch its latest value quickly
        eventData.addSource(dbSource) { newData -> postIfChanged(Resource(Status.LOADING, newData, null)) }
        eventData.addSource(apiResponse) { response ->
            eventData.removeSource(apiResponse)
            eventData.removeSource(dbSource)
            // a missing response fails here, as the success check cannot be made
            val isSuccessful = if (response != null) response.code in 200..299 else null
            if (isSuccessful!!) {
                // saveCallResult is a @WorkerThread hook, so it runs off the main thread. A null
                // body skips the save but still reloads.
                executors.diskExecutor.execute {
                    val data = response?.body
                    if (data != null) {
                        saveCallResult(data)
                    }
                    executors.mainExecutor.execute {
                        // A fresh loadFromDb query runs after the write, so the saved rows are
                        // read back.
                        eventData.addSource(loadFromDb()) { newData -> postIfChanged(Resource(Status.SUCCESS, newData, null)) }
                    }
                }
            } else {
                // Keeps showing the cached database data, paired with an error built from the
                // failed response.
                eventData.addSource(dbSource) { newData ->
                    postIfChanged(Resource(Status.ERROR, newData,
                            ApiError.create(response!!.code, response.message, response.errorBody)))
                }
            }
        }
    }


    @WorkerThread
    abstract fun saveCallResult(item: RequestType)

    @MainThread
    abstract fun shouldFetch(data: ResultType?): Boolean

    @MainThread
    abstract fun loadFromDb(): LiveData<ResultType?>

    @MainThread
    abstract fun createCall(): LiveData<ApiResponse<RequestType>>
}
