package app.support

/** The outcome of an API call: its data, or the exception that stopped it. */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Failure(val exception: Throwable) : ApiResult<Nothing>()
}
