/*
 * Sets up a toolbar from a MenuConfig: finds the toolbar, shows or hides the back button, picks
 * title text or branding, and inflates a menu with click listeners. Nothing happens when menuResId
 * is -1.
 */
package app.support

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.cast.framework.CastButtonFactory
import com.telvazo.android.R
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class ToolbarBinder(private var config: MenuConfig, private var container: View) {

    fun applyToolbar() {
        if (config.menuResId != -1) {
            // The activity's view is tried first. If there is no activity, or its view is not a
            // Toolbar, the container is searched, and a non-Toolbar view there makes the cast
            // throw.
            val toolbar: Toolbar? = config.activity?.let {
                (it.get() as FragmentActivity).findViewById<View>(config.menuResId) as? Toolbar
            } ?: (container.findViewById<View>(config.menuResId) as Toolbar?)
            val toolbarBack = toolbar?.findViewById<ImageView>(R.id.toolbar_back)
            if (!config.enabled) {
                toolbarBack?.visibility = View.GONE
            } else {
                toolbarBack?.visibility = View.VISIBLE
            }
            val toolbarTitle = toolbar?.findViewById<TextView>(R.id.toolbar_title)
            // A string resource in order wins over a literal title. With neither, the title is
            // hidden and the branding image is shown.
            if (config.order != -1) {
                toolbarTitle?.text = toolbarTitle?.context?.getText(config.order)
                toolbarTitle?.visibility = View.VISIBLE
                val toolbarBranding = toolbar?.findViewById<ImageView>(R.id.toolbar_branding)
                toolbarBranding?.visibility = View.GONE
            } else if (config.title != null) {
                toolbarTitle?.text = config.title
                toolbarTitle?.visibility = View.VISIBLE
                val toolbarBranding = toolbar?.findViewById<ImageView>(R.id.toolbar_branding)
                toolbarBranding?.visibility = View.GONE
            } else {
                toolbarTitle?.visibility = View.GONE
                val toolbarBranding = toolbar?.findViewById<ImageView>(R.id.toolbar_branding)
                toolbarBranding?.visibility = View.VISIBLE
            }
            // Clearing first keeps items from piling up when this runs again on the same toolbar.
            toolbar?.menu?.clear()
            if (config.category != -1) {
                toolbar?.inflateMenu(config.category)
                // Only the cast menu gets its media route item set up as a cast button.
                if (config.category == com.telvazo.common.R.menu.cast_menu) {
                    toolbar?.menu?.let {
                        CastButtonFactory.setUpMediaRouteButton(
                            container.context,
                            it,
                            com.telvazo.common.R.id.media_route_menu_item
                        )
                    }
                }
            }
            if (config.menuItems.isNotEmpty() && config.menuClicks.isNotEmpty()) {
                val menu = toolbar?.menu
                // Items and listeners pair by index, so menuClicks needs at least as many entries
                // as menuItems. Each id must also be in the menu, or the cast to MenuItem throws.
                config.menuItems.forEachIndexed { index, menuItemId ->
                    val menuItem = menu?.findItem(menuItemId) as MenuItem
                    menuItem.setOnMenuItemClickListener(config.menuClicks[index])
                }
            }
        }
    }
}
