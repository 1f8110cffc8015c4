package app.support

import com.google.gson.annotations.SerializedName

/** Chat socket message with the chat limits and whether this user may chat. */
data class ChatLimiterResponse(
    @SerializedName("chat") val limiter: ChatLimiter?,
    @SerializedName("allowed") val isAllowed: Boolean,
)
