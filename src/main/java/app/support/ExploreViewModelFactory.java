/*
 * Builds the explore screen's view model on each get(). It first resolves every provider and
 * checks each value under its parameter name. It then obtains the ExploreViewModel scoped to the
 * fragment, creates an ExploreService from Retrofit, and writes the repositories and the service
 * into the view model's fields. The view model comes from the fragment's ViewModelProvider, so
 * repeated calls for the same fragment return the same instance with its fields overwritten.
 */
package app.support;

import com.telvazo.android.data.repo.explore.api.ExploreService;
import com.telvazo.android.data.repo.explore.repo.ExploreRepository;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.data.repo.remindme.repo.RemindMeRepository;
import com.telvazo.android.data.repo.token.TokenRepository;
import com.telvazo.android.presentation.home.fragment.ExploreFragment;
import com.telvazo.android.presentation.home.viewmodel.ExploreViewModel;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ExploreViewModelFactory implements Provider {
    /**
     * Used only for the getClass() null check in get(); no other member of it is read.
     */
    public final CommonUtils2 module;
    public final Provider<ExploreFragment> fragmentProvider;
    public final Provider<ExploreRepository> exploreRepoProvider;
    public final Provider<ProfileRepo> profileRepoProvider;
    public final Provider<TokenRepository> tokenRepoProvider;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<RemindMeRepository> remindMeRepoProvider;
    public final Provider<GenreContract> genreContractProvider;

    @Override
    public final Object get() {
        CommonUtils2 commonUtils = this.module;
        // All providers are resolved before any check, so a provider that throws stops the build
        // before the view model is touched.
        ExploreFragment fragment = this.fragmentProvider.get();
        ExploreRepository exploreRepository = this.exploreRepoProvider.get();
        ProfileRepo profileRepo = this.profileRepoProvider.get();
        TokenRepository tokenRepository = this.tokenRepoProvider.get();
        Retrofit retrofit = this.retrofitProvider.get();
        RemindMeRepository remindMeRepository = this.remindMeRepoProvider.get();
        GenreContract genreContract = this.genreContractProvider.get();
        // getClass() throws a NullPointerException when module is null, and the result is
        // discarded.
        commonUtils.getClass();
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(exploreRepository, "exploreRepository");
        Intrinsics.checkNotNullParameter(profileRepo, "profileRepo");
        Intrinsics.checkNotNullParameter(tokenRepository, "tokenRepository");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Intrinsics.checkNotNullParameter(remindMeRepository, "remindMeRepository");
        Intrinsics.checkNotNullParameter(genreContract, "genreRecommendationContract");
        // ViewModelProvider keeps the instance in the fragment's ViewModelStore, so this yields
        // the existing view model when one was created earlier for the same fragment.
        ExploreViewModel exploreViewModel = (new androidx.lifecycle.ViewModelProvider(fragment)).get(ExploreViewModel.class);
        // A new service proxy is created on every get(), even when the view model is reused.
        Object app = retrofit.create(ExploreService.class);

        Intrinsics.checkNotNullExpressionValue(app, "retrofit.create(ExploreService::class.java)");
        ExploreService exploreService = (ExploreService) app;
        exploreViewModel.getClass();
        // These assignments replace whatever a reused view model held, so the most recently
        // resolved repositories win.
        exploreViewModel.exploreRepository = exploreRepository;
        exploreViewModel.profileRepo = profileRepo;
        exploreViewModel.tokenRepository = tokenRepository;
        exploreViewModel.exploreService = exploreService;
        // This version's ExploreViewModel holds no genre contract (the For You genres are the
        // GenreRecommendationViewModel's), so the checked contract is not stored.
        exploreViewModel.remindMeRepository = remindMeRepository;
        return exploreViewModel;
    }

    /**
     * The genre contract parameter is typed as a Provider of GenreContract, while the others are raw
     * Providers. The argument order must match the field order used in get().
     */
    public ExploreViewModelFactory(CommonUtils2 module, Provider fragmentProvider, Provider exploreRepoProvider, Provider profileRepoProvider, Provider tokenRepoProvider, Provider retrofitProvider, Provider remindMeRepoProvider, Provider<GenreContract> genreContractProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.exploreRepoProvider = exploreRepoProvider;
        this.profileRepoProvider = profileRepoProvider;
        this.tokenRepoProvider = tokenRepoProvider;
        this.retrofitProvider = retrofitProvider;
        this.remindMeRepoProvider = remindMeRepoProvider;
        this.genreContractProvider = genreContractProvider;
    }
}
