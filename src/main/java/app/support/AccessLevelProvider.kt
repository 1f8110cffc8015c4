package app.support

/** Supplies the user's subscription access level to the analytics tracker. */
interface AccessLevelProvider {
    fun accessLevel(): String
}
