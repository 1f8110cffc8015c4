/*
 * Dagger-style provider that hands out the OfflineAssetViewModel for the video player activity.
 * Each get call resolves the activity and the factory afresh, then asks a ViewModelProvider scoped
 * to that activity. Repeated calls for one activity therefore return the instance kept in its
 * ViewModelStore, and the factory builds a new one only when none exists yet.
 */
package app.support;

import androidx.lifecycle.ViewModelProvider;

import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;
import com.telvazo.android.presentation.video.activity.GoVideoPlayerActivity;

import javax.inject.Provider;

public final class OfflineAssetViewModelProvider implements Provider {
    public final Provider<GoVideoPlayerActivity> activityProvider;
    public final Provider<OfflineAssetViewModel.Factory> factoryProvider;

    /**
     * The activity provider is a Dagger InstanceFactory, so it yields the one activity instance it
     * was created with.
     */
    public OfflineAssetViewModelProvider(dagger.internal.InstanceFactory activityProvider, Provider factoryProvider) {
        this.activityProvider = activityProvider;
        this.factoryProvider = factoryProvider;
    }

    @Override
    public final Object get() {
        GoVideoPlayerActivity activity = this.activityProvider.get();
        OfflineAssetViewModel.Factory viewModelFactory = this.factoryProvider.get();
        OfflineAssetViewModel model = new ViewModelProvider(activity, viewModelFactory).get(OfflineAssetViewModel.class);
        CommonUtils2.checkProvidesNotNull(model);
        return model;
    }
}
