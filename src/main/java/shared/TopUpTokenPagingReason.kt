package shared

import com.telvazo.android.data.models.network.Errors as ServiceErrors

/**
 * Why a page of token plans failed to load: the errors the service listed, or an unknown
 * (network or HTTP) failure.
 */
sealed class TopUpTokenPagingReason {
    class Errors(val errors: List<ServiceErrors>) : TopUpTokenPagingReason()

    object Unknown : TopUpTokenPagingReason()
}
