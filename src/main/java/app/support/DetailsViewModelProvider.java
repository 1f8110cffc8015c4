/*
 * Builds the details screen's view model when asked. Each dependency is pulled from its provider,
 * and the view model is fetched through the fragment's ViewModelProvider, which scopes it to that
 * fragment. Its fields are then assigned, its observers are attached to the repository's result
 * and the profile live values, and the repository's container and detail live values are shared
 * into it. The live values are read through viewModel.detailFragmentRepo, so that field must be
 * assigned before they are read.
 */
package app.support;

import androidx.lifecycle.ViewModelProvider;

import com.telvazo.android.common.bookshelf.BookshelfUtils;
import com.telvazo.android.data.models.details.DetailModel;
import com.telvazo.android.data.models.main.container.Container;
import com.telvazo.android.data.repo.play.PlayRepo;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.presentation.detail.fragment.GoPlayDetailsFragment2;
import com.telvazo.android.presentation.detail.viewmodel.DetailsViewModel;

import javax.inject.Provider;

public final class DetailsViewModelProvider implements Provider {
    public final AnalyticsEvents module;
    public final Provider<GoPlayDetailsFragment2> fragmentProvider;
    public final Provider<DetailFragmentRepo> repoProvider;
    public final Provider<WatchReportRepo> watchHistoryRepoProvider;
    public final Provider<ProfileRepo> profileRepoProvider;
    public final Provider<PlayRepo> playRepoProvider;
    public final Provider<AdsImpressionRepo> adsImpressionRepoProvider;
    public final Provider<MobileOrderRepo> mobileOrderRepoProvider;
    public final Provider<AppExecutors> appExecutorsProvider;
    public final Provider<BookshelfUtils> bookshelfUtilsProvider;

    @Override
    public Object get() {
        GoPlayDetailsFragment2 detailsFragment = this.fragmentProvider.get();
        DetailFragmentRepo repo = this.repoProvider.get();
        WatchReportRepo watchHistoryRepo = this.watchHistoryRepoProvider.get();
        ProfileRepo profileRepo = this.profileRepoProvider.get();
        PlayRepo playRepo = this.playRepoProvider.get();
        AdsImpressionRepo adsImpressionRepo = this.adsImpressionRepoProvider.get();
        // The order repository is resolved but not handed to the view model.
        this.mobileOrderRepoProvider.get();
        AppExecutors appExecutors = this.appExecutorsProvider.get();
        BookshelfUtils bookshelfUtils = this.bookshelfUtilsProvider.get();
        // ViewModelProvider returns the existing instance for this fragment if one was already
        // created, so a reused view model has its fields assigned again here.
        DetailsViewModel viewModel = new ViewModelProvider(detailsFragment).get(DetailsViewModel.class);
        viewModel.detailFragmentRepo = repo;
        // The watch report repository goes into sessionHelper and the executors into
        // requestHeader; the field names differ from the types they receive.
        viewModel.sessionHelper = watchHistoryRepo;
        viewModel.requestHeader = appExecutors;
        viewModel.profileRepo = profileRepo;
        viewModel.playRepo = playRepo;
        viewModel.offlineStore = adsImpressionRepo;
        viewModel.bookshelfUtils = bookshelfUtils;
        // Observers are attached on every call to get(), after the repositories are set, so the
        // view model receives repository results and profile updates.
        repo.resultLiveData.observe(viewModel.detailRepoObserver);
        profileRepo.profileLiveData.observe(viewModel.profileObserver);
        // Read through the field set above, so the view model exposes the same live objects the
        // repository updates, such as the detail value DetailCallback sets.
        MutableLiveValue<Container> containerLiveData = viewModel.detailFragmentRepo.containerLiveData;
        viewModel.containerLiveData = containerLiveData;
        MutableLiveValue<DetailModel> detailLiveData = viewModel.detailFragmentRepo.detailLiveData;
        viewModel.detailLiveData = detailLiveData;

        return viewModel;
    }


    /**
     * Only stores the providers; nothing is resolved until get() runs, and each get() calls every
     * provider again.
     */
    public DetailsViewModelProvider(AnalyticsEvents module,
                                    Provider<GoPlayDetailsFragment2> fragmentProvider,
                                    Provider<DetailFragmentRepo> repoProvider,
                                    Provider<WatchReportRepo> watchHistoryRepoProvider,
                                    Provider<ProfileRepo> profileRepoProvider,
                                    Provider<PlayRepo> playRepoProvider,
                                    Provider<AdsImpressionRepo> adsImpressionRepoProvider,
                                    Provider<MobileOrderRepo> mobileOrderRepoProvider,
                                    Provider<AppExecutors> appExecutorsProvider,
                                    Provider<BookshelfUtils> bookshelfUtilsProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.repoProvider = repoProvider;
        this.watchHistoryRepoProvider = watchHistoryRepoProvider;
        this.profileRepoProvider = profileRepoProvider;
        this.playRepoProvider = playRepoProvider;
        this.adsImpressionRepoProvider = adsImpressionRepoProvider;
        this.mobileOrderRepoProvider = mobileOrderRepoProvider;
        this.appExecutorsProvider = appExecutorsProvider;
        this.bookshelfUtilsProvider = bookshelfUtilsProvider;
    }
}
