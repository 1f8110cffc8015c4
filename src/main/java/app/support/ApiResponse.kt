package app.support

import retrofit2.Response

/**
 * One API call's outcome as the LiveData calls deliver it: the HTTP status (99 for a call that
 * threw), the body, the status message and the error body as text.
 */
class ApiResponse<T>(
    @JvmField val code: Int,
    @JvmField val body: T?,
    @JvmField val message: String?,
    @JvmField val errorBody: String?,
) {
    companion object {
        @JvmStatic
        fun <T> create(response: Response<T>): ApiResponse<T> =
            ApiResponse(response.code(), response.body(), response.message(), response.errorBody()?.string())

        @JvmStatic
        fun <T> create(error: Throwable): ApiResponse<T> = ApiResponse(99, null, error.message, null)
    }
}
