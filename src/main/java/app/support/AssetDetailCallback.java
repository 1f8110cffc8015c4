package app.support;

import com.telvazo.android.data.models.details.DetailModel;
import com.telvazo.android.data.models.details.DetailSuperModel;

import kotlin.Pair;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Publishes a title's details as (HTTP code, model) into the repository's details state, as
 * TippingDetailCallback does for the tipping screen; the details view model reads it through
 * ChangeObserver2's kind 1 (a 400 or 404 sends the page back).
 */
public final class AssetDetailCallback implements Callback<DetailSuperModel> {
    public final String assetId;
    public final DetailFragmentRepo repository;

    public AssetDetailCallback(String assetId, DetailFragmentRepo repository) {
        this.assetId = assetId;
        this.repository = repository;
    }

    @Override
    public final void onResponse(Call<DetailSuperModel> call, Response<DetailSuperModel> response) {
        LogHub.verbose("Detail API for --> " + this.assetId + " -->  onResponse " + response.body());
        DetailSuperModel body = response.body();
        DetailModel model = body != null ? body.getData() : null;
        this.repository.detailsState.setValue(new Pair<>(response.code(), model));
    }

    @Override
    public final void onFailure(Call<DetailSuperModel> call, Throwable t) {
        // A failure is only logged, as the season callback does.
        LogHub.verbose("Detail API for --> " + this.assetId + " -->  onFailure " + t);
    }
}
