/*
 * Provider factory that yields the OfflineAssetViewModel scoped to HomeActivity2, built with the
 * injected view model factory.
 */
package app.support;

import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;

import javax.inject.Provider;

public final class OfflineAssetViewModelProvider4 implements Factory {
    public final Provider<HomeActivity2> activityProvider;
    public final Provider<OfflineAssetViewModel.Factory> viewModelFactoryProvider;

    public OfflineAssetViewModelProvider4(ActivityProvider activityProvider, AssetFactoryProvider viewModelFactoryProvider) {
        this.activityProvider = activityProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public final Object get() {
        HomeActivity2 activity = activityProvider.get();
        OfflineAssetViewModel.Factory viewModelFactory = viewModelFactoryProvider.get();
        // ViewModelProvider keeps the instance in the activity's ViewModelStore, so repeated calls
        // for the same activity return the same view model; the factory is used only when none
        // exists yet.
        OfflineAssetViewModel provided = new androidx.lifecycle.ViewModelProvider(activity, viewModelFactory).get(OfflineAssetViewModel.class);
        HttpClientUtils.checkProvidesNotNull(provided);
        return provided;
    }
}
