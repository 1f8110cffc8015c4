package app.support

/**
 * Missing from the tree, written from its caller (HomeProfileFragment2's become-creator and
 * join-campaign cards): a big card of the profile's settings list, with an icon, a title and a
 * description, that hands a tap to onClick. ListUtils gives its type the SettingsSmallRenderer.
 */
class SettingsCardModel(
    @JvmField val iconRes: Int,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val onClick: () -> Unit,
) : ListItem {
    override fun getId(): String = "profile_big_setting_id"

    override fun getType(): String = "profile_big_setting_item"

    override fun getViewType(): Int = 87112

    // Same content when the titles match, as SettingsModel compares its rows.
    override fun compareTo(other: ListItem): Int = if ((other as? SettingsCardModel)?.title == title) 0 else -1
}
