/*
 * Adapts ExoPlayer LoadErrorHandlingPolicy calls from the LoadErrorInfo form to the older
 * four-argument form.
 */
package app.support;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

import java.io.IOException;

public final class LoadErrorPolicyUtils {
    @Deprecated
    public static long getBlacklistDurationLegacy(LoadErrorHandlingPolicy loadErrorHandlingPolicy, int i, long j, IOException iOException, int i2) {
        throw new UnsupportedOperationException();
    }

    public static long getBlacklistDurationMs(LoadErrorHandlingPolicy loadErrorHandlingPolicy, LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        // Unpacks the data type, load duration, exception and error count from the LoadErrorInfo
        // and passes them to the policy's four-argument blacklist method.
        return loadErrorHandlingPolicy.getBlacklistDurationMsFor(loadErrorInfo.mediaLoadData.dataType, loadErrorInfo.loadEventInfo.loadDurationMs, loadErrorInfo.exception, loadErrorInfo.errorCount);
    }

    @Deprecated
    public static long getRetryDelayLegacy(LoadErrorHandlingPolicy loadErrorHandlingPolicy, int i, long j, IOException iOException, int i2) {
        throw new UnsupportedOperationException();
    }

    public static long getRetryDelayMs(LoadErrorHandlingPolicy loadErrorHandlingPolicy, LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo) {
        // Uses the same unpacking as getBlacklistDurationMs but asks the policy for a retry delay
        // instead.
        return loadErrorHandlingPolicy.getRetryDelayMsFor(loadErrorInfo.mediaLoadData.dataType, loadErrorInfo.loadEventInfo.loadDurationMs, loadErrorInfo.exception, loadErrorInfo.errorCount);
    }

    public static void setRetryHint(LoadErrorHandlingPolicy loadErrorHandlingPolicy, long j) {
    }
}
