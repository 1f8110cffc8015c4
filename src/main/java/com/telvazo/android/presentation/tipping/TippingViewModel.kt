/*
 * Supplies a tipping screen with asset details and order calls from a TippingRepository.
 * bindRepository must run before any other member is used, because it sets the lateinit repository
 * and builds the four detail LiveData from the repository's detailsState. getOrderParameters and
 * confirmOrder each return a new coroutine-backed LiveData. Each one first emits an Empty result,
 * then a Success or Failed built from the repository response. A thrown exception becomes Failed
 * with an empty error list.
 */
package com.telvazo.android.presentation.tipping

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map

import com.telvazo.android.data.models.details.DetailModel
import com.telvazo.android.data.models.tipping.PostOrderGiftClientResult
import com.telvazo.android.data.models.tipping.PostPaymentConfirmClientResult
import com.telvazo.android.data.models.tipping.TippingOption
import com.telvazo.android.data.repo.tipping.TippingRepository

class TippingViewModel : ViewModel() {

    /**
     * Every mapper ignores the Int in the pair and reads only the DetailModel. If the model or a
     * nested value is null, it returns an empty string or empty list rather than null.
     */
    private object TitleMapper : Function<Pair<Int, DetailModel?>, String> {
        override fun apply(pair: Pair<Int, DetailModel?>): String {
            return pair.second?.mediaDetail?.title ?: ""
        }
    }

    private object LandscapeMapper : Function<Pair<Int, DetailModel?>, String> {
        override fun apply(pair: Pair<Int, DetailModel?>): String {
            return pair.second?.mediaDetail?.poster?.landscape ?: ""
        }
    }

    private object TippingOptionsMapper : Function<Pair<Int, DetailModel?>, List<TippingOption>> {
        override fun apply(pair: Pair<Int, DetailModel?>): List<TippingOption> {
            return pair.second?.donation?.plans ?: emptyList()
        }
    }

    private object MovieMakerMapper : Function<Pair<Int, DetailModel?>, String> {
        override fun apply(pair: Pair<Int, DetailModel?>): String {
            return pair.second?.movieMaker ?: ""
        }
    }

    lateinit var tippingRepository: TippingRepository

    fun removeAsset(assetId: String) {
        tippingRepository.removeAsset(assetId)
    }

    /**
     * Reading the LiveData fields or calling the order methods before this runs throws
     * UninitializedPropertyAccessException. Calling it again swaps in new LiveData objects, and
     * observers of the old ones stay attached to those.
     */
    fun bindRepository(tippingRepository: TippingRepository) {
        this.tippingRepository = tippingRepository
        assetTitleLiveData = tippingRepository.detailsState.map(TitleMapper::apply)
        assetThumbnailLiveData = tippingRepository.detailsState.map(LandscapeMapper::apply)
        assetTippingOptionsData =
            tippingRepository.detailsState.map(TippingOptionsMapper::apply)
        assetCreatorNameLiveData = tippingRepository.detailsState.map(MovieMakerMapper::apply)
    }

    lateinit var assetTitleLiveData: LiveData<String>
    lateinit var assetThumbnailLiveData: LiveData<String>
    lateinit var assetTippingOptionsData: LiveData<List<TippingOption>>
    lateinit var assetCreatorNameLiveData: LiveData<String>

    fun getOrderParameters(
        assetId: String,
        tippingOption: TippingOption,
        shouldHideUsername: Boolean,
        userMessage: String
    ): LiveData<PostOrderGiftClientResult> {
        return liveData {
            emit(PostOrderGiftClientResult.Empty.instance)
            // Each payment plan gets its own sequential request and its own emitted result. For
            // example, two plans give Empty, then result one, then result two.
            for (plan in tippingOption.paymentPlans) {
                try {
                    val orderGiftModel = tippingRepository.getOrderDetails(
                        plan.giftSKU,
                        assetId,
                        "fvod",
                        userMessage,
                        shouldHideUsername
                    )
                    if (orderGiftModel.success)
                        emit(PostOrderGiftClientResult.Success(orderGiftModel.data))
                    else
                        emit(PostOrderGiftClientResult.Failed(orderGiftModel.errors ?: emptyList()))
                } catch (ex: Exception) {
                    // The catch sits inside the loop, so a failing plan does not stop the requests
                    // for the plans after it.
                    emit(PostOrderGiftClientResult.Failed(emptyList()))
                }
            }
        }
    }

    fun confirmOrder(orderNumber: String, transactionReference: String = ""): LiveData<PostPaymentConfirmClientResult> {
        return liveData {
            emit(PostPaymentConfirmClientResult.Empty.instance)
            try {
                val paymentConfirmModel = tippingRepository.confirmPayment(orderNumber, transactionReference)
                if (paymentConfirmModel.success) {
                    emit(PostPaymentConfirmClientResult.Success(paymentConfirmModel.data))
                } else {
                    // A null error list from the repository is passed on as an empty list.
                    emit(PostPaymentConfirmClientResult.Failed(paymentConfirmModel.error ?: emptyList()))
                }
            } catch (ex: Exception) {
                emit(PostPaymentConfirmClientResult.Failed(emptyList()))
            }
        }
    }

}
