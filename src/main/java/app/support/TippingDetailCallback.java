/*
 * Retrofit callback for the detail request identified by detailKey, publishing the outcome into
 * the tipping repository's detail state. A failure is only logged. A response is logged and then
 * posted as a pair of the HTTP status code and the detail model.
 */
package app.support;

import com.telvazo.android.data.models.details.DetailModel;
import com.telvazo.android.data.models.details.DetailSuperModel;
import com.telvazo.android.data.repo.tipping.TippingRepository;

import kotlin.Pair;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TippingDetailCallback implements Callback<DetailSuperModel> {
    public final String detailKey;
    public final TippingRepository repository;

    public TippingDetailCallback(String detailKey, TippingRepository repository) {
        this.detailKey = detailKey;
        this.repository = repository;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call<DetailSuperModel> call, Throwable error) {
        // A failure posts nothing to the detail state, so its observers see no change.
        LogHub.verbose(AppUtils2.startStringBuilder("Detail API for --> ").append(this.detailKey).append(" --> onFailure ").append(error).toString());
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call<DetailSuperModel> call, Response<DetailSuperModel> response) {
        DetailSuperModel body;
        StringBuilder builder = AppUtils2.startStringBuilder("Detail API for --> ");
        builder.append(this.detailKey);
        builder.append(" -->  onResponse ");
        builder.append(response != null ? response.body() : null);
        LogHub.verbose(builder.toString());
        LogHub.debug("");
        // The model is null when the response or its body is missing, as when Retrofit leaves body
        // null for a non-2xx status.
        DetailModel model = (response == null || (body = response.body()) == null) ? null : body.getData();
        // postValue allows posting from Retrofit's callback thread; for example, a 404 posts (404,
        // null) and a null response posts (null, null).
        this.repository.getDetailsState().postValue(new Pair(response != null ? Integer.valueOf(response.code()) : null, model));
    }
}
