package adb

import com.telvazo.android.data.models.iap.PostMobileCreateData
import com.telvazo.android.data.models.network.Errors

/** States of a mobile order creation: loading, the created order, or the server's errors. */
sealed class CreateOrderState {
    object Loading : CreateOrderState()
    data class Success(val data: PostMobileCreateData) : CreateOrderState()
    data class Error(val errors: List<Errors>) : CreateOrderState()
}
