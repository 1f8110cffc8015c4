/*
 * Provider that builds the video player fragment's view model and fills in its repositories. Each
 * get() first asks every stored provider for a value. It then obtains the
 * GoVideoPlayerFragmentViewModel through a ViewModelProvider bound to the fragment, so repeated
 * calls for the same fragment reach the same view model and overwrite its fields with the newest
 * values. Each dependency is null-checked just before it is assigned.
 */
package app.support;

import app.support.Intrinsics;

import com.brightcove.player.edge.OfflineCatalog;
import com.telvazo.android.GoPlay;
import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.android.data.repo.play.PlayRepo;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;
import com.telvazo.android.presentation.video.viewmodel.GoVideoPlayerFragmentViewModel;

import javax.inject.Provider;

public final class GoVideoPlayerViewModelFactory implements Provider {

    /**
     * Held as an instance, not as a provider; get() only dereferences it.
     */
    public final AnalyticsEvents analyticsEvents;

    /**
     * Supplies the fragment that owns the view model and sets its scope.
     */
    public final Provider<GoVideoPlayerFragment> fragmentProvider;

    public final Provider<GoPlay> goPlayProvider;

    public final Provider<WatchReportRepo> watchReportRepoProvider;

    public final Provider<CaptionPreferenceStore> closedCaptionPrefsProvider;

    public final Provider<MediaTrackLookup> languagePreferenceResolverProvider;

    public final Provider<AdsImpressionRepo> adsImpressionRepoProvider;

    public final Provider<PlayRepo> playRepoProvider;

    public final Provider<ProfileRepo> profileRepoProvider;

    public final Provider<OfflineAssetRepo> offlineAssetRepoProvider;

    public final Provider<DetailFragmentRepo> detailRepoProvider;

    public final Provider<OfflineCatalog> catalogProvider;

    /**
     * goPlayProvider arrives as a Dagger InstanceFactory, which is itself a Provider, so it is
     * stored like the other providers.
     */
    public GoVideoPlayerViewModelFactory(AnalyticsEvents analyticsEvents, Provider fragmentProvider, dagger.internal.InstanceFactory goPlayProvider, Provider watchReportRepoProvider, Provider closedCaptionPrefsProvider, Provider languagePreferenceResolverProvider, Provider adsImpressionRepoProvider, Provider playRepoProvider, Provider profileRepoProvider, Provider offlineAssetRepoProvider, Provider detailRepoProvider, Provider catalogProvider) {
        this.analyticsEvents = analyticsEvents;
        this.fragmentProvider = fragmentProvider;
        this.goPlayProvider = goPlayProvider;
        this.watchReportRepoProvider = watchReportRepoProvider;
        this.closedCaptionPrefsProvider = closedCaptionPrefsProvider;
        this.languagePreferenceResolverProvider = languagePreferenceResolverProvider;
        this.adsImpressionRepoProvider = adsImpressionRepoProvider;
        this.playRepoProvider = playRepoProvider;
        this.profileRepoProvider = profileRepoProvider;
        this.offlineAssetRepoProvider = offlineAssetRepoProvider;
        this.detailRepoProvider = detailRepoProvider;
        this.catalogProvider = catalogProvider;
    }

    @Override
    public final Object get() {
        AnalyticsEvents analyticsEvents = this.analyticsEvents;
        // All eleven providers are queried before the view model is looked up, so a provider that
        // throws stops get() before the view model is touched.
        GoVideoPlayerFragment goVideoPlayerFragment = this.fragmentProvider.get();
        GoPlay goPlay = this.goPlayProvider.get();
        WatchReportRepo watchReportRepo = this.watchReportRepoProvider.get();
        CaptionPreferenceStore captionPreferenceStore = this.closedCaptionPrefsProvider.get();
        MediaTrackLookup mediaTrackLookup = this.languagePreferenceResolverProvider.get();
        AdsImpressionRepo adsImpressionRepo = this.adsImpressionRepoProvider.get();
        PlayRepo playRepo = this.playRepoProvider.get();
        ProfileRepo profileRepo = this.profileRepoProvider.get();
        OfflineAssetRepo offlineAssetRepo = this.offlineAssetRepoProvider.get();
        DetailFragmentRepo detailFragmentRepo = this.detailRepoProvider.get();
        OfflineCatalog offlineCatalog = this.catalogProvider.get();
        // getClass() throws NullPointerException when analyticsEvents is null, so a missing module
        // fails here, before any view model is created.
        analyticsEvents.getClass();
        // ViewModelProvider returns the instance already stored for this fragment if there is one,
        // and otherwise creates and stores a new one.
        GoVideoPlayerFragmentViewModel goVideoPlayerFragmentViewModel = new androidx.lifecycle.ViewModelProvider(goVideoPlayerFragment).get(GoVideoPlayerFragmentViewModel.class);
        goVideoPlayerFragmentViewModel.getClass();
        // The second argument of each check is the name reported on a null value. "repo" is
        // reported for both the watch report and the offline asset repositories.
        Intrinsics.checkNotNullParameter(watchReportRepo, "repo");
        goVideoPlayerFragmentViewModel.watchReportRepo = watchReportRepo;
        Intrinsics.checkNotNullParameter(captionPreferenceStore, "closedCaptionPrefs");
        goVideoPlayerFragmentViewModel.closedCaptionPrefs = captionPreferenceStore;
        Intrinsics.checkNotNullParameter(mediaTrackLookup, "languagePreferenceResolver");
        goVideoPlayerFragmentViewModel.languagePreferenceResolver = mediaTrackLookup;
        Intrinsics.checkNotNullParameter(adsImpressionRepo, "adsImpressionRepo");
        goVideoPlayerFragmentViewModel.adsImpressionRepo = adsImpressionRepo;
        Intrinsics.checkNotNullParameter(playRepo, "playRepo");
        goVideoPlayerFragmentViewModel.playRepo = playRepo;
        Intrinsics.checkNotNullParameter(profileRepo, "profileRepo");
        goVideoPlayerFragmentViewModel.profileRepo = profileRepo;
        Intrinsics.checkNotNullParameter(offlineAssetRepo, "repo");
        goVideoPlayerFragmentViewModel.offlineAssetRepo = offlineAssetRepo;
        Intrinsics.checkNotNullParameter(detailFragmentRepo, "detailRepo");
        goVideoPlayerFragmentViewModel.detailRepo = detailFragmentRepo;
        Intrinsics.checkNotNullParameter(offlineCatalog, "catalog");
        // The view model is returned only after all nine fields are set, with catalog set last.
        goVideoPlayerFragmentViewModel.catalog = offlineCatalog;
        return goVideoPlayerFragmentViewModel;
    }
}
