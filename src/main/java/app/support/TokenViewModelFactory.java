/*
 * Provider that builds TokenViewModel instances from an injected repository provider.
 */
package app.support;

import com.telvazo.android.data.repo.token.TokenRepository;

import javax.inject.Provider;

public final class TokenViewModelFactory implements Provider {
    public final Provider<TokenRepository> tokenRepositoryProvider;

    public TokenViewModelFactory(Provider<TokenRepository> provider) {
        this.tokenRepositoryProvider = provider;
    }

    @Override
    public final Object get() {
        // Every get call makes a new view model and asks the repository provider again.
        return new TokenViewModel(tokenRepositoryProvider.get());
    }
}
