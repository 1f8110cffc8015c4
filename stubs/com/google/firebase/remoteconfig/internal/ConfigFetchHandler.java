// Small replacement for firebase-config (not served): fetches config values. No config server can be reached here, so a
// fetch brings back an empty set; values then come from the defaults.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Date;

public class ConfigFetchHandler {
    private FetchResponse lastResponse;

    /** Fetches unless the last fetch is younger than the given interval. */
    public Task<FetchResponse> fetch(long minimumFetchIntervalInSeconds) {
        Date now = new Date();
        if (lastResponse != null
                && now.getTime() - lastResponse.getFetchTime().getTime() < minimumFetchIntervalInSeconds * 1000L) {
            return Tasks.forResult(lastResponse);
        }
        return c(this, now, Tasks.forResult(null));
    }

    /** Completes a fetch made at the given time once the request task is done. */
    public static Task<FetchResponse> c(ConfigFetchHandler handler, Date fetchTime, Task<?> request) {
        if (!request.isSuccessful()) {
            Exception error = request.getException();
            return Tasks.forException(error != null ? error : new IllegalStateException("Fetch failed"));
        }
        FetchResponse response = new FetchResponse(fetchTime,
                new ConfigContainer(Collections.<String, String>emptyMap(), fetchTime));
        handler.lastResponse = response;
        return Tasks.forResult(response);
    }

    public static class FetchResponse {
        private final Date fetchTime;
        private final ConfigContainer fetchedConfigs;

        public FetchResponse(Date fetchTime, ConfigContainer fetchedConfigs) {
            this.fetchTime = fetchTime;
            this.fetchedConfigs = fetchedConfigs;
        }

        public Date getFetchTime() {
            return fetchTime;
        }

        public ConfigContainer getFetchedConfigs() {
            return fetchedConfigs;
        }
    }
}
