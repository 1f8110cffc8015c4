/*
 * Wraps one Retrofit Call as LiveData, so that observers receive its result as an ApiResponse,
 * success or failure alike.
 */
package app.support;

import androidx.lifecycle.LiveData;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One Retrofit call as LiveData: sent once, when first observed, then posts its ApiResponse.
 */
public final class ResponseCall<R> extends LiveData<ApiResponse<R>> {
    public final Call<R> call;
    private final AtomicBoolean started = new AtomicBoolean(false);

    public ResponseCall(Call<R> call) {
        this.call = call;
    }

    @Override
    protected void onActive() {
        super.onActive();
        // compareAndSet turns false to true only once, so later onActive calls (for example, when
        // observers leave and come back) skip the enqueue, and the Call, which Retrofit lets run
        // only once, is never sent again.
        if (started.compareAndSet(false, true)) {
            call.enqueue(new Callback<R>() {
                @Override
                public void onResponse(Call<R> call, Response<R> response) {
                    // postValue can be called from whichever thread delivers the callback.
                    postValue(ApiResponse.create(response));
                }

                @Override
                public void onFailure(Call<R> call, Throwable throwable) {
                    postValue(ApiResponse.<R>create(throwable));
                }
            });
        }
    }
}
