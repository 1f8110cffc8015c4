package app.support

import android.view.ViewGroup

/** A live host that tells its screens which event it shows and where user nudges go. */
interface EventIdProvider {
    fun getReferenceId(): String?

    fun getEventId(): String?

    fun getUserNudgeContainer(): ViewGroup
}
