package app.support;

import com.telvazo.android.presentation.home.viewmodel.HomeViewModel;

public final class TabMapper implements Converter3 {
    public final HomeViewModel viewModel;

    /** Returns null when the home feed repository is missing, else the rentals of a new fetch. */
    @Override
    public final Object apply(Object input) {
        HomeFeedRepository repository = viewModel.appSettings;
        return repository != null ? repository.getRentals() : null;
    }

    public TabMapper(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
