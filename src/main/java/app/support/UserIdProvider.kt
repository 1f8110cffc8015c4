package app.support

/** Supplies the signed-in user's ids to the analytics tracker; empty when signed out. */
interface UserIdProvider {
    fun customerId(): String

    fun goplayUserId(): String
}
