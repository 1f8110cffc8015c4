/*
 * Builds the cast player controller for dependency injection. The constructor stores five
 * providers rather than the objects themselves. Each call to get then asks every provider for its
 * value, in constructor order, and passes the results to a new GoPlayCastPlayerController. Nothing
 * is cached here, so each get returns a distinct controller. Whether its dependencies are shared
 * depends on what the providers return.
 */
package app.support;

import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastClientListener;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;

import javax.inject.Provider;

public final class CastPlayerControllerFactory implements Provider {

    public final Provider<WatchReportRepo> watchReportRepoProvider;

    public final Provider<HomeActivity2> activityProvider;

    public final Provider<GoPlayCastClientListener> castClientListenerProvider;

    public final Provider<OfflineAssetViewModel> offlineAssetViewModelProvider;

    public final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

    public CastPlayerControllerFactory(Provider<WatchReportRepo> watchReportRepoProvider, Provider<HomeActivity2> activityProvider, Provider<GoPlayCastClientListener> castClientListenerProvider, Provider<OfflineAssetViewModel> offlineAssetViewModelProvider, Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
        this.watchReportRepoProvider = watchReportRepoProvider;
        this.activityProvider = activityProvider;
        this.castClientListenerProvider = castClientListenerProvider;
        this.offlineAssetViewModelProvider = offlineAssetViewModelProvider;
        this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
    }

    @Override
    public final Object get() {
        WatchReportRepo watchReportRepo = this.watchReportRepoProvider.get();
        HomeActivity2 homeActivity2 = this.activityProvider.get();
        GoPlayCastClientListener goPlayCastClientListener = this.castClientListenerProvider.get();
        OfflineAssetViewModel offlineAssetViewModel = this.offlineAssetViewModelProvider.get();
        SharedPrefsUtils sharedPrefsUtils = this.sharedPrefsUtilsProvider.get();
        return new GoPlayCastPlayerController(watchReportRepo, homeActivity2, goPlayCastClientListener, offlineAssetViewModel, sharedPrefsUtils);
    }
}
