/*
 * Reacts to the result of placing a token top-up order. An empty result calls onEmpty and a
 * failure calls onError. A success stores the chosen item and order number on the activity, then
 * launches billing for the item's SKU. The purchases observer later reads chosenItem, so it is set
 * before billing starts.
 */
package com.telvazo.android.presentation.home.activity

import app.support.LogHub
import app.support.TokenItemCommonData
import com.telvazo.android.data.models.profile.ProfileModel
import com.telvazo.android.data.models.topuptoken.TopUpTokenOrderResponseSuperModel
import com.telvazo.android.data.repo.topuptoken.repo.TopUpTokenResult
import kotlinx.coroutines.flow.FlowCollector

class HomeActivity2PlaceGiftOrderObserver<T>(
    val activity: HomeActivity2,
    val onEmpty: () -> Unit,
    val item: TokenItemCommonData,
    val onError: () -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // observer for place order
        val profileData =
            activity.profileViewModel.profileRepo.profile
        LogHub.debug("place order profile data $profileData")
        when (value) {
            is TopUpTokenResult.Empty -> {
                onEmpty()
            }

            is TopUpTokenResult.Success<*> -> {
                activity.chosenItem = item

                // A payload of another type, or one without an order number, falls back to the
                // empty default and is still stored and passed on.
                val orderNumber =
                    (value.value as? TopUpTokenOrderResponseSuperModel)?.data?.orderNumber ?: ""

                activity.pendingMessage = orderNumber

                // The pending message handed over is the order number just stored, and the final
                // lambda maps any billing error to onError.
                activity.tokenBillingClientLifecycle.getSkuDetailsForTokenItemAndLaunchBillingFlow(
                    activity,
                    item.skuCode,
                    (activity.profileViewModel.profileRepo.profileLiveData.value as ProfileModel?)?.userId
                        ?: "",
                    activity.pendingMessage,
                    { _ ->
                        onError()
                    }
                )
            }

            is TopUpTokenResult.Failure -> {
                onError()
            }
        }
    }
}
