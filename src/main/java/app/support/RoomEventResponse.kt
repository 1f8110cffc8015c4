package app.support

import com.google.gson.annotations.SerializedName

/** A room event of the live chat (read with Gson): its type and sub-type, its title and, for a leaderboard, the viewer's position. */
class RoomEventResponse(
    val type: String?,
    @SerializedName("sub_type") val subType: String?,
    val title: String,
    val leaderboard: Leaderboard?,
) {
    class Leaderboard(val value: Int?)
}
