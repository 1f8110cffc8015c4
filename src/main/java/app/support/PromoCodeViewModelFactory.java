/*
 * Provider that builds a new PromoCodeViewModel on each get call and fetches its repository from
 * the repository provider at that moment.
 */
package app.support;

import com.telvazo.android.data.repo.promo.PromoCodeRepository;
import com.telvazo.android.presentation.promoCode.viewModel.PromoCodeViewModel;

import javax.inject.Provider;

public final class PromoCodeViewModelFactory implements Provider {

    public final Provider<PromoCodeRepository> repositoryProvider;

    public PromoCodeViewModelFactory(Provider<PromoCodeRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Raw Provider, so callers receive Object and must cast it.
     */
    @Override
    public final Object get() { return new PromoCodeViewModel(repositoryProvider.get()); }
}
