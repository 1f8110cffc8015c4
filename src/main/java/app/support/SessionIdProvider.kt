package app.support

/** Supplies the current app session id to the analytics tracker. */
interface SessionIdProvider {
    val sessionId: String
}
