/*
 * Handles the Retrofit result of a detail request for one season: each outcome is logged with the
 * season id, and a response sets the repository's detail live value.
 */
package app.support;

import com.telvazo.android.data.models.details.DetailModel;
import com.telvazo.android.data.models.details.DetailSuperModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DetailCallback implements Callback<DetailSuperModel> {
    public final String seasonId;
    public final DetailFragmentRepo repository;

    @Override
    public final void onResponse(Call<DetailSuperModel> call, Response<DetailSuperModel> response) {
        LogHub.verbose("Detail API for Season --> " + this.seasonId + " -->  onResponse " + String.valueOf(response.body()));
        MutableLiveValue<DetailModel> detailLiveData = this.repository.detailLiveData;
        DetailSuperModel body = response.body();
        // A missing body, as on an error status, sets null, which replaces any earlier detail for
        // observers.
        detailLiveData.setValue(body != null ? body.getData() : null);
    }

    @Override
    public final void onFailure(Call<DetailSuperModel> call, Throwable t) {
        // A failure is only logged; the live value keeps whatever it held before.
        LogHub.verbose("Detail API for Season --> " + this.seasonId + " -->  onFailure " + t);
    }

    public DetailCallback(String seasonId, DetailFragmentRepo repository) {
        this.seasonId = seasonId;
        this.repository = repository;
    }
}
