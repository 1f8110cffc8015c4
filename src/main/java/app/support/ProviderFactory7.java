/*
 * Provider that uses id to choose what to build from the wrapped provider's value: 0 builds
 * SocialLoginUtil from a GoogleSignInClient, and any other id builds ExploreFragmentViewModel from
 * a MissionRepository.
 */
package app.support;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.telvazo.android.auth.common.SocialLoginUtil;
import com.telvazo.android.data.repo.mission.MissionRepository;
import com.telvazo.android.presentation.home.viewmodel.ExploreFragmentViewModel;

import javax.inject.Provider;

public final class ProviderFactory7 implements Provider {
    // Selects which dependency get() builds from the wrapped provider.
    public final int id;
    public final Provider provider;

    public ProviderFactory7(Provider provider, int id) {
        this.id = id;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Each call builds a new instance; if the wrapped provider returns a type other than the
        // one the id expects, the cast fails.
        switch (this.id) {
            case 0: {
                GoogleSignInClient client = (GoogleSignInClient) this.provider.get();
                return new SocialLoginUtil(client);
            }
            default:
                return new ExploreFragmentViewModel((MissionRepository) this.provider.get());
        }
    }
}
