package app.support;

import com.telvazo.android.data.models.apsara.ApsaraData;

public abstract interface ApsaraInfoSource {
    /**
     * Looks up video info by id and returns a stream of Resource-wrapped results.
     */
    public ResponseStream<Resource<ApsaraData>> fetchVideoInfo(String id);
}
