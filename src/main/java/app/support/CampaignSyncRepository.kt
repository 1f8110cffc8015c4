/*
 * Fetches campaign data through the remote source and records when a sync last succeeded. Members
 * such as isValid, transform and the timestamp accessors come from the two delegated interfaces
 * rather than from code here.
 */
package app.support

import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.exception.NetworkRequestFailedException
import com.moengage.pushamp.internal.repository.remote.RemoteRepositoryImpl
import org.json.JSONException

class CampaignSyncRepository(
    private val localSource: PushAmpLocalStore,
    private val remoteSource: RemoteRepositoryImpl,
    val sdkInstance: SdkComponents,
) : TimestampedRecord by localSource, Transformer3 by remoteSource {

    @Throws(NetworkRequestFailedException::class, NetworkRequestDisabledException::class, JSONException::class)
    fun fetchCampaignData(isBackground: Boolean): CampaignData {
        val cacheStore = sdkInstance.cacheStore
        // Any disabled account, app or feature flag fails before a request is built.
        if (!isValid() || !cacheStore.isAppEnabled || !cacheStore.moduleStatus.isCampaignEnabled) {
            throw NetworkRequestDisabledException("Account/SDK/Feature disabled.")
        }

        val response = transform(DelayedRequest(toJson(), getTimestamp(), isBackground))
        return when (response) {
            is SuccessResult<*> -> {
                // The timestamp advances only after a success, so a failed sync resends the older
                // timestamp next time.
                setTimestamp(System.currentTimeMillis())
                return response.data as CampaignData
            }
            is FailureResult -> throw NetworkRequestFailedException("API Sync Failed")
        }
    }

    override fun clear() {
        // Only the local store is cleared.
        localSource.clear()
    }
}
