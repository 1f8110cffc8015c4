/*
 * Renders one co-host controller row from a CoHostControllerItem, switching icon, tint and title
 * between the default and active variants according to the item's isActive flag. The two-argument
 * bind reads these values fresh on every call. The payload overload first swaps in a new item
 * taken from the payloads, and updateItem replaces the item and calls notifyChanged.
 * initializeViewBinding resolves the three child views into the CoHostItemBinding that bind writes
 * to. The top-level CoHostControllerItem function fills in defaults for the toggled title, toggled
 * icon and text style and wraps the click lambda, and copy yields an item with only isActive
 * changed.
 */
package app.support

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.assets.icon.Icon
import com.obvaria.asphalt.aloha.text.TypographyStyle
import com.obvaria.asphalt.aloha.icon.AlohaIconView
import com.obvaria.asphalt.aloha.text.AlohaTextView
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.telvazo.live.legacy.R as LegacyR

class CoHostActionItem(
    var item: CoHostControllerItem,
) : BaseListItem<CoHostItemBinding>() {

    override fun getLayout(): Int = LegacyR.layout.item_controller_cohost_item

    override fun bind(binding: CoHostItemBinding, position: Int) {
        // The active state selects iconActive and otherwise iconDefault; the tint below follows
        // the same flag, using the white static icon colour when active and the primary error fill
        // otherwise.
        val resId =
            if (item.isActive) item.iconActive else item.iconDefault

        binding.ivItemActionCohost.setIcon(
            resId,
            if (item.isActive) {
                AlohaAttributeManager.getColorFromAttribute(
                    binding.ivItemActionCohost.context,
                    R.attr.icon_static_white
                )
            } else {
                AlohaAttributeManager.getColorFromAttribute(
                    binding.ivItemActionCohost.context,
                    R.attr.fill_error_primary
                )
            }
        )

        binding.tvItemActionCohost.apply {
            setTypographyStyle(item.textTypographyStyle)
            // The title is resolved through the root view's context on every bind, so
            // nameActiveRes and nameDefaultRes must both be valid string resource ids.
            text =
                binding.root.context.getString(if (item.isActive) item.nameActiveRes else item.nameDefaultRes)
        }
        // Only the last row hides its divider, so the list has separators between rows but none
        // after the final one.
        binding.dividerItem.isVisible = !item.isLastItem
        // The listener is rebuilt on each bind, so it always carries whichever item is current
        // after a payload swap or updateItem.
        binding.root.setOnClickListener(ClickDispatcher3(6, item, this))
    }

    override fun bind(viewHolder: CoHostItemBinding, position: Int, payloads: List<Any>) {
        viewHolder.apply {
            // Only the first payload is used, and it must be a CoHostControllerItem or the cast
            // throws ClassCastException; with no payloads the existing item is simply rebound.
            if (payloads.isNotEmpty()) {
                item = payloads[0] as CoHostControllerItem
            }
        }
        bind(viewHolder, position)
    }

    /**
     * Each lookup runs only after the previous one succeeds, in the order divider, icon, text, and
     * the root itself must be a ConstraintLayout or the cast in the return throws.
     */
    override fun initializeViewBinding(view: View): CoHostItemBinding {
        var id = LegacyR.id.divider_item
        val dividerItem = ViewUtils.findChildViewById(id, view)
        if (dividerItem != null) {
            id = LegacyR.id.iv_item_action_cohost
            val ivItemActionCohost = ViewUtils.findChildViewById(id, view) as AlohaIconView?
            if (ivItemActionCohost != null) {
                id = LegacyR.id.tv_item_action_cohost
                val tvItemActionCohost = ViewUtils.findChildViewById(id, view) as AlohaTextView?
                if (tvItemActionCohost != null) {
                    return CoHostItemBinding(view as ConstraintLayout, dividerItem, ivItemActionCohost, tvItemActionCohost)
                }
            }
        }
        // the id of the first view that could not be found
        val resourceName = view.resources.getResourceName(id)
        // A missing view aborts creation with a NullPointerException naming that view, instead of
        // returning a partly filled binding.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /** Replaces the row's item and rebinds the row. */
    fun updateItem(newItem: CoHostControllerItem) {
        item = newItem
        notifyChanged()
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}

/**
 * A co-host controller row's item as the controller declares it: the toggled title and icon
 * default to the plain ones, the text style to the body style (the item's defaults constructor).
 */
fun CoHostControllerItem(
    actionId: String,
    titleConfig: Int,
    iconConfig: Icon,
    toggledTitleConfig: Int = titleConfig,
    toggledIconConfig: Icon = iconConfig,
    textStyle: TypographyStyle = TypographyStyle.BODY_SMALL_DEFAULT,
    isActive: Boolean,
    onItemClicked: (CoHostActionItem) -> Unit,
): CoHostControllerItem = CoHostControllerItem(
    actionId, titleConfig, iconConfig, toggledTitleConfig, toggledIconConfig, textStyle, isActive, false,
) { item: CoHostActionItem -> onItemClicked(item); UnitValue.instance }

/** A copy of the item with [isActive] replaced. */
fun CoHostControllerItem.copy(isActive: Boolean = this.isActive): CoHostControllerItem =
    CoHostControllerItem.copy(this).also { it.isActive = isActive }
