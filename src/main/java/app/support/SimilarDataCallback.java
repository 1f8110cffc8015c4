/*
 * Retrofit callback for a similar-content request. Failures are only logged. Responses are logged
 * and their container data is pushed into the details view model's similarLiveData.
 */
package app.support;

import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel;

import com.telvazo.android.data.models.main.container.Container;
import com.telvazo.android.data.models.main.container.ContainerSuperModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SimilarDataCallback implements Callback<ContainerSuperModel> {
    public final String label;
    public final DetailsViewModel viewModel;

    @Override
    public final void onFailure(Call<ContainerSuperModel> call, Throwable t) {

        // similarLiveData is left unchanged on failure, so observers keep the previous value.
        LogHub.verbose("Similar Data API for --> " + this.label + " -->  onFailure " + t);
    }

    @Override
    public final void onResponse(Call<ContainerSuperModel> call, Response<ContainerSuperModel> response) {
        LogHub.verbose("Similar Data API for --> " + this.label + " -->  " + (" onResponse " + (response != null ? response.body() : null)));
        MutableLiveValue<Container> similarData = this.viewModel.similarLiveData;
        // A missing response, body or data yields null, which is still pushed and clears what
        // observers had.
        Container container = null;
        if (response != null) {
            ContainerSuperModel model = response.body();
            if (model != null) {
                container = model.getData();
            }
        }

        similarData.update(container);
    }

    public SimilarDataCallback(String label, DetailsViewModel viewModel) {
        this.label = label;
        this.viewModel = viewModel;
    }
}
