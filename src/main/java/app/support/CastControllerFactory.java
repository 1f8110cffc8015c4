/*
 * Dagger-style factory that builds a new GoPlayCastPlayerController on each get call. It holds a
 * DownloadsModule and five providers. get pulls one instance from each provider, null-checks each
 * one by name, and passes them to the controller constructor in the same order they were fetched.
 * The module is only dereferenced and adds nothing else to the result.
 */
package app.support;

import com.telvazo.android.downloads.activity.DownloadsActivity;
import com.telvazo.android.presentation.offline.viewmodel.OfflineAssetViewModel;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastClientListener;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;

import javax.inject.Provider;

public final class CastControllerFactory
implements Factory {
    public final DownloadsModule module;
    public final Provider<WatchReportRepo> watchHistoryRepo;
    public final Provider<DownloadsActivity> downloadsActivity;
    public final Provider<GoPlayCastClientListener> castClientListener;
    public final Provider<OfflineAssetViewModel> offlineAssetViewModel;
    public final Provider<SharedPrefsUtils> sharedPrefsUtils;

    /**
     * The second provider is declared as an InstanceFactory but is stored as an ordinary Provider
     * for the downloads activity, so it must supply a DownloadsActivity.
     */
    public CastControllerFactory(DownloadsModule castControllerModule, Provider provider, dagger.internal.InstanceFactory provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.module = castControllerModule;
        this.watchHistoryRepo = provider;
        this.downloadsActivity = provider2;
        this.castClientListener = provider3;
        this.offlineAssetViewModel = provider4;
        this.sharedPrefsUtils = provider5;
    }

    @Override
    public final Object get() {
        DownloadsModule castControllerModule = this.module;
        WatchReportRepo watchHistoryRepo = this.watchHistoryRepo.get();
        DownloadsActivity downloadsActivity = this.downloadsActivity.get();
        GoPlayCastClientListener goPlayCastClientListener = this.castClientListener.get();
        OfflineAssetViewModel offlineAssetViewModel = this.offlineAssetViewModel.get();
        SharedPrefsUtils sharedPrefsUtils = this.sharedPrefsUtils.get();
        // This only forces a NullPointerException if the module field is null. Its value is not
        // otherwise used.
        castControllerModule.getClass();
        // If any provider returned null, these checks throw an exception naming the parameter,
        // before any controller is created.
        Intrinsics.checkNotNullParameter(watchHistoryRepo, "watchHistoryRepo");
        Intrinsics.checkNotNullParameter(downloadsActivity, "downloadsActivity");
        Intrinsics.checkNotNullParameter(goPlayCastClientListener, "goPlayCastClientListener");
        Intrinsics.checkNotNullParameter(offlineAssetViewModel, "offlineAssetViewModel");
        Intrinsics.checkNotNullParameter(sharedPrefsUtils, "sharedPrefsUtils");
        // Nothing is cached, so each get call yields a distinct controller instance.
        return new GoPlayCastPlayerController(watchHistoryRepo, downloadsActivity, goPlayCastClientListener, offlineAssetViewModel, sharedPrefsUtils);
    }
}
