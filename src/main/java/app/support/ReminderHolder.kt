package app.support

/**
 * A reminder state handed to the event screen once: [changed] is set by the first observer that
 * takes [value]; [fromCache] marks a state that the user's own remind/unremind call brought back.
 */
class ReminderHolder<T>(@JvmField val value: T, @JvmField val fromCache: Boolean) {
    @JvmField
    var changed = false
}
