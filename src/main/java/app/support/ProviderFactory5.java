/*
 * One factory class serves two providers, and the constructor that is used picks which. Kind 1
 * builds a home view model from a fragment and repositories. Kind 0 builds an access token
 * migration manager. Each get call pulls values from the providers again, and this class stores no
 * result. The owner field holds the formatting argument for kind 1, and for kind 0 a provider that
 * supplies the profile repository.
 */
package app.support;

import com.telvazo.android.data.authenticator.TokenAuthenticator;
import com.telvazo.android.data.repo.play.PlayRepo;
import com.telvazo.android.data.repo.profile.ProfileRepo;
import com.telvazo.android.presentation.auth.AuthViewModel;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.home.fragment.HomeFragment2;
import com.telvazo.android.presentation.home.manager.AccessTokenMigrateManager;
import com.telvazo.android.presentation.home.viewmodel.HomeViewModel;
import com.telvazo.android.presentation.home.viewmodel.SharedViewModel2;

import javax.inject.Provider;

public final class ProviderFactory5 implements Factory {
    public final int kind;
    public final Object owner;
    public final Provider provider1;
    public final Provider provider2;
    public final Provider provider3;
    public final Provider provider4;
    public final Provider provider5;

    public ProviderFactory5(
            FormattingKt owner,
            Provider provider1,
            Provider provider2,
            Provider provider3,
            Provider provider4,
            Provider provider5
    ) {
        // Kind 1 selects the view model branch in get.
        kind = 1;
        this.owner = owner;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
    }

    public ProviderFactory5(
            Provider provider1,
            Provider provider2,
            Provider provider3,
            Provider provider4,
            SharedViewModelFactory provider5,
            Provider owner
    ) {
        // Kind 0 falls through to the default branch of get, which casts owner back to a Provider.
        kind = 0;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 1: {
                // Provider values are cast to the types each branch needs. A provider wired to the
                // wrong type throws ClassCastException here.
                HomeFragment2 fragment = (HomeFragment2) provider1.get();
                SettingsStore appSettings = (SettingsStore) provider2.get();
                SubscriptionManager subscriptionManager = (SubscriptionManager) provider3.get();
                ProfileRepo profileRepo = (ProfileRepo) provider4.get();
                PlayRepo playRepo = (PlayRepo) provider5.get();
                // The view model comes from the fragment's ViewModelProvider, so repeated calls
                // for the same fragment return the same instance. Its settings and repositories
                // are reassigned each time.
                HomeViewModel viewModel = new androidx.lifecycle.ViewModelProvider(fragment).get(HomeViewModel.class);
                viewModel.appSettings = appSettings;
                viewModel.profileRepo = profileRepo;
                viewModel.playRepo = playRepo;
                return viewModel;
            }
            default:
                // The sixth argument, the profile repository, is read from owner. For kind 0,
                // owner must hold a Provider.
                return new AccessTokenMigrateManager((HomeActivity2) provider1.get(), (SharedPrefsUtils) provider2.get(), (TokenAuthenticator) provider3.get(), (AuthViewModel) provider4.get(), (SharedViewModel2) provider5.get(), (ProfileRepo) ((Provider) owner).get());
        }
    }
}
