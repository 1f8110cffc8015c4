/*
 * Holds the injected PromoCodeRepository and, for each submitted code, returns the
 * CoroutineLiveData that ViewFinder2.liveData produces from a block built with this view model and
 * that code.
 */
package com.telvazo.android.presentation.promoCode.viewModel;

import app.support.ViewFinder2;

import androidx.lifecycle.CoroutineLiveData;
import androidx.lifecycle.ViewModel;

import com.telvazo.android.data.repo.promo.PromoCodeRepository;

import javax.inject.Inject;

public final class PromoCodeViewModel extends ViewModel {
    public final PromoCodeRepository promoCodeRepository;

    @Inject
    public PromoCodeViewModel(PromoCodeRepository promoCodeRepository) {
        this.promoCodeRepository = promoCodeRepository;
    }

    public final CoroutineLiveData submitPromoCode(String promoCode) {
        // A new block object is built on every call, with null passed as its third argument.
        return ViewFinder2.liveData(new PromoCodeViewModel$submitPromoCode$1(this, promoCode, null));
    }
}
