package app.support

/** Which clock a chat line's sent time is shown from. */
enum class SentTimestamp {
    Default,
    Client
}
