package app.support

import com.google.gson.annotations.SerializedName

/**
 * One entry of the host_list of a host_list_updated socket message.
 */
class HostListItem(
    @SerializedName("user_id") private val userId: String = "",
    @SerializedName("badge") private val badge: String = "",
    @SerializedName("display_name") private val displayName: String = "",
    @SerializedName("auto_play_duration") private val autoPlayDuration: Int = 0
) {
    fun userId() = userId

    fun badge() = badge

    fun displayName() = displayName

    fun autoPlayDuration() = autoPlayDuration
}
