package app.support

/**
 * One row of the manage-account list: its title, description and icon (0: none), and what a tap
 * does; a row without an action is plain text and takes no taps.
 */
class AccountMenuItem(
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val iconRes: Int = 0,
    @JvmField val onClick: (() -> Unit)? = null
) {
    @JvmField
    val action: (() -> Unit)? = onClick
}
