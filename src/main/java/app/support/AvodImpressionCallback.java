/*
 * Retrofit callback for an AVOD impression request that only logs the outcome and does not retry
 * or rethrow. The body it was built with is kept so each log line names the impression it refers
 * to. A transport failure goes to the error log, while any HTTP reply, including a non-2xx one,
 * reaches onResponse and is logged at debug level.
 */
package app.support;

import com.telvazo.android.data.models.details.AVODImpressionBody;
import com.telvazo.android.data.models.details.AVODImpressionResponseSuperModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AvodImpressionCallback implements Callback<AVODImpressionResponseSuperModel> {

    /**
     * Used only in string concatenation for the log messages, so its toString decides what the
     * logs show.
     */
    public final AVODImpressionBody body;

    public AvodImpressionCallback(AVODImpressionBody body) {
        this.body = body;
    }

    @Override
    public final void onFailure(Call<AVODImpressionResponseSuperModel> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        LogHub.error("AVOD impression tracking for " + body + " onFailure " + t);
    }

    @Override
    public final void onResponse(Call<AVODImpressionResponseSuperModel> call, Response<AVODImpressionResponseSuperModel> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // For non-2xx replies Retrofit's body() is null, so the message then ends in "onResponse
        // null".
        LogHub.debug("AVOD impression tracking for " + body + " onResponse " + response.body());
    }
}
