/*
 * Dependency-injection factory that builds the AccountViewModel for a HomeProfileFragment2 and
 * wires it up. get draws one instance from each provider and checks that each is non-null. It then
 * obtains the view model through a ViewModelProvider on the fragment and assigns its repository
 * fields. After that it passes the view model's retryHandler and refreshAction to f on the profile
 * repo's two LiveData fields, and finally stores the shared-preferences helper on the view model.
 */
package app.support;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.telvazo.android.data.repo.offline.OfflineAssetRepo;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.data.repo.token.TokenRepository;
import com.telvazo.android.presentation.home.fragment.HomeProfileFragment2;

import javax.inject.Provider;

public final class ProfileViewModelFactory implements Factory {
    public final CollectionsBase module;
    public final Provider<HomeProfileFragment2> fragmentProvider;
    public final Provider<ProfileRepo> profileRepoProvider;
    public final Provider<OfflineAssetRepo> offlineAssetRepoProvider;
    public final Provider<TokenRepository> tokenRepositoryProvider;
    public final Provider<SharedPrefsUtils> sharedPrefsProvider;

    @Override
    public final Object get() {
        CollectionsBase collectionsBase = this.module;
        HomeProfileFragment2 homeProfileFragment2 = fragmentProvider.get();
        ProfileRepo profileRepo = (ProfileRepo) this.profileRepoProvider.get();
        OfflineAssetRepo offlineAssetRepo = (OfflineAssetRepo) this.offlineAssetRepoProvider.get();
        TokenRepository tokenRepository = (TokenRepository) this.tokenRepositoryProvider.get();
        SharedPrefsUtils tokenStorage = (SharedPrefsUtils) this.sharedPrefsProvider.get();
        // Calling getClass dereferences the module, so a null module fails here with a
        // NullPointerException.
        collectionsBase.getClass();
        Intrinsics.checkNotNullParameter(homeProfileFragment2, "detailsFragment");
        Intrinsics.checkNotNullParameter(profileRepo, "repo");
        Intrinsics.checkNotNullParameter(offlineAssetRepo, "offlineAssetRepo");
        Intrinsics.checkNotNullParameter(tokenRepository, "tokenRepository");
        Intrinsics.checkNotNullParameter(tokenStorage, "sharedPrefsUtils");
        // ViewModelProvider returns the AccountViewModel already stored for this fragment if there
        // is one. In that case, later get calls reassign fields on that same instance and call f
        // again with its handlers.
        AccountViewModel accountViewModel = new ViewModelProvider(homeProfileFragment2).get(AccountViewModel.class);
        accountViewModel.getClass();
        accountViewModel.profileRepo = profileRepo;
        accountViewModel.offlineRepo = offlineAssetRepo;
        accountViewModel.tokenRepo = tokenRepository;
        LiveData liveData = profileRepo.profileLiveData;
        // profileLiveData may be null, in which case retryHandler is not passed on.
        if (liveData != null) {
            liveData.f(accountViewModel.retryHandler);
        }
        // profileRepo was just assigned from a value checked as non-null, so this is the expected
        // path; the throw below mirrors Kotlin's check for an uninitialized lateinit property.
        ProfileRepo profileRepo2 = accountViewModel.profileRepo;
        if (profileRepo2 != null) {
            LiveData liveData2 = profileRepo2.statusLiveData;
            if (liveData2 != null) {
                liveData2.f(accountViewModel.refreshAction);
            }
            // The shared-preferences helper is stored only on this path, after both LiveData
            // fields have been handled.
            accountViewModel.subscriptionState = tokenStorage;
            return accountViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("profileRepo");
        throw null;
    }

    /**
     * Nothing is resolved here; each provider is called only when get runs.
     */
    public ProfileViewModelFactory(CollectionsBase collectionsBase, InstanceProvider instanceProvider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.module = collectionsBase;
        this.fragmentProvider = instanceProvider;
        this.profileRepoProvider = provider2;
        this.offlineAssetRepoProvider = provider3;
        this.tokenRepositoryProvider = provider4;
        this.sharedPrefsProvider = provider5;
    }
}
