/*
 * Contract for fetching video info by id, delivered as a flow of resources.
 */
package app.support;

import com.telvazo.android.data.models.apsara.ApsaraData;

import kotlinx.coroutines.flow.Flow;

public abstract interface ApsaraInfoSource {
    public Flow<Resource<ApsaraData>> fetchVideoInfo(String id);
}
