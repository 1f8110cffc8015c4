package app.support

import com.google.gson.annotations.SerializedName

/**
 * Limits of the live chat sent by the chat socket: the longest message and the wait in seconds
 * between two messages.
 */
data class ChatLimiter(
    @SerializedName("max_length") val maxLength: Int,
    @SerializedName("seconds") val seconds: Int,
)
