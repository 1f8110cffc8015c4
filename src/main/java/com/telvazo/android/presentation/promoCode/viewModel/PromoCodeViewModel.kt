/*
 * Maps a promo-code submission to UI states, emitting an initial state and then either success
 * with the days added or an error, while the repository call runs off the main thread.
 */
package com.telvazo.android.presentation.promoCode.viewModel

import app.support.LogHub
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.telvazo.android.data.repo.promo.PromoCodeRepository
import com.telvazo.android.data.repo.promo.PromoResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PromoCodeViewModel @Inject constructor(
    private val repository: PromoCodeRepository
) : ViewModel() {

    /**
     * Each call builds a new LiveData, and its block starts only once that LiveData gains an
     * active observer.
     */
    fun submitPromoCode(promoCode: String): LiveData<PromoCodeState> = liveData {
        var thread = Thread.currentThread()
        LogHub.log("Thread: ${thread.name}")

        emit(PromoCodeState.Initial.INSTANCE)
        // The repository call runs on the IO dispatcher, then the block resumes on the builder's
        // main-thread context, so the two thread logs show the switch.
        val result = withContext(Dispatchers.IO) {
            val thread = Thread.currentThread()
            LogHub.log("Thread: ${thread.name}")
            repository.submitPromoCode(promoCode)
        }
        when (result) {
            is PromoResult.Success -> emit(PromoCodeState.Succeeded(result.daysAdded))
            is PromoResult.Failure -> emit(PromoCodeState.Error(result.throwable))
        }
    }
}
