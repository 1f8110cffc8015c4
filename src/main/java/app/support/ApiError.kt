package app.support

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telvazo.android.data.models.network.APIError

/**
 * A failed API call: the HTTP status (or the app's own code, e.g. 99 for a thrown call), the
 * status message and the error body as text.
 */
class ApiError(
    @JvmField val code: Int,
    @JvmField val message: String?,
    @JvmField val body: String?,
) {
    /** The error body read as the API's error envelope ("success", "errors"); null when it is none. */
    val apiError: APIError?
        get() = try {
            Gson().fromJson(body, APIError::class.java)
        } catch (e: JsonParseException) {
            null
        }

    override fun toString(): String = "ApiError(code=$code, message=$message, body=$body)"

    companion object {
        @JvmStatic
        fun create(code: Int, message: String?, body: String?): ApiError = ApiError(code, message, body)

        @JvmStatic
        fun from(code: Int, message: String?, body: String?): ApiError = create(code, message, body)

        @JvmStatic
        fun fromResponse(code: Int, message: String?, body: String?): ApiError = create(code, message, body)
    }
}
