package app.support

/** One row of the following list: a followed streamer, its links, and whether it is still followed. */
data class StreamerItem(
    val displayName: String?,
    val username: String?,
    val imageUrl: String?,
    val url: String?,
    val weblink: String?,
) {
    var following = true
}
