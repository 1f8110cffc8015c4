package app.support

import com.google.gson.annotations.SerializedName

/**
 * One entry of the host_list of a host_list_updated socket message.
 */
class HostListItem(
    @SerializedName("user_id") private val userId: String = "",
    @SerializedName("badge") private val badge: String = "",
    @SerializedName("display_name") private val displayName: String = "",
    @SerializedName("auto_play_duration") private val autoPlayDuration: Int = 0,
    @SerializedName("uid") private val uid: Int = 0,
    @SerializedName("is_self") private val isSelf: Boolean = false
) {
    fun userId() = userId

    fun badge() = badge

    fun displayName() = displayName

    fun autoPlayDuration() = autoPlayDuration

    /** The co-host's uid on the stream's video channel. */
    fun uid() = uid

    /** True for the entry of the viewer who reads the list. */
    fun isSelf() = isSelf
}
