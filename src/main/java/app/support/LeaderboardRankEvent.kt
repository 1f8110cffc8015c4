package app.support

/** Tracked when the chat reports the user's new rank on a stream's gift leaderboard. */
class LeaderboardRankEvent(
    streamId: String,
    title: String,
    time: String,
    position: Int,
    message: String?
) : NamedAnalyticsEvent(
    "leaderboard_rank",
    linkedMapOf<String, Any?>(
        "stream_id" to streamId,
        "title" to title,
        "time" to time,
        "position" to position,
        "message" to message
    ),
    false,
    0
)
