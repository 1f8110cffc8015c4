/*
 * Sets up a fragment's toolbar once its view exists. It builds a ToolbarManager from the
 * subclass's createToolbarState() and the root view. Unless the state's groupId is negative, it
 * finds the Toolbar, sets the visibility of its token, download and top-up views, rebuilds the
 * menu and binds item click handlers. It then calls onToolbarReady(). Analytics events are
 * forwarded to the optional listener.
 */
package app.support

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.cast.framework.CastButtonFactory
import com.telvazo.android.R

/**
 * Subclasses provide the state and a hook that runs only after toolbarManager has been assigned,
 * so the hook may read it.
 */
abstract class BaseToolbarFragment : BaseInjectedFragment(), EventLogger2 {
    var listener: EventSink? = null

    /**
     * Reading this before onViewCreated runs throws UninitializedPropertyAccessException.
     */
    lateinit var toolbarManager: ToolbarManager
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarManager = ToolbarManager(createToolbarState(), view).let {
            when {
                // A negative groupId skips all toolbar lookup and returns the manager unchanged.
                it.state.groupId < 0 -> it
                else -> {
                    it.apply {
                        val activityRef = it.state.activityRef
                        if (activityRef != null) {
                            val activity = activityRef.get() as FragmentActivity
                            // The activity is searched first, and as? yields null when the found
                            // view is not a Toolbar.
                            toolbar = activity.findViewById<View>(it.state.groupId) as? Toolbar
                        }

                        when (toolbar) {
                            // This falls back to the manager's container when the activity search
                            // found nothing or no activity reference was set.
                            null -> toolbar = container.findViewById(it.state.groupId)
                        }
                        val toolbarCategoryToken = toolbar?.findViewById<LinearLayout>(R.id.layout_token)
                        val toolbarCategoryDownload = toolbar?.findViewById<ImageView>(R.id.downloads)
                        val toolbarCategoryTopup = toolbar?.findViewById<AppCompatImageView>(R.id.btn_topup_token)
                        val toolbarTokenContainer = toolbar?.findViewById<ConstraintLayout>(R.id.token_container)
                        // If both visible and enabled are true, only the visible branch runs.
                        when {
                            it.state.visible -> {
                                val provider = container.context.applicationContext
                                // The application object must implement RemoteConfigProvider,
                                // otherwise setup stops with an exception.
                                if (provider !is RemoteConfigProvider) {
                                    throw IllegalStateException("The application context you have passed does not implement RemoteConfigProvider")
                                }
                                // This one flag controls both the top-up button's visibility and
                                // the pink rounded background on the token layout.
                                val enabled = provider.remoteConfig().getBoolean("topup_token_android", true)
                                toolbarTokenContainer?.visibility = View.VISIBLE
                                toolbarCategoryDownload?.visibility = View.GONE
                                toolbarCategoryTopup?.visibility = when (enabled) {
                                    true -> View.VISIBLE
                                    false -> View.GONE
                                }
                                if (enabled) {
                                    toolbarCategoryToken?.background = ContextCompat.getDrawable(container.context, R.drawable.bg_rounded_pink_transparent)
                                }
                                it.handle(ToolbarManager.Action.SHOW_TOKEN.value)
                            }
                            it.state.enabled -> {
                                toolbarTokenContainer?.visibility = View.GONE
                                toolbarCategoryDownload?.visibility = View.VISIBLE
                                toolbarCategoryTopup?.isEnabled = true
                            }
                        }
                        // Clearing first means a repeated onViewCreated does not stack duplicate
                        // menu items.
                        toolbar?.menu?.clear()
                        // sortOrder is used as a menu resource id, and -1 means no menu is
                        // inflated.
                        when (it.state.sortOrder) {
                            -1 -> null
                            else -> {
                                toolbar?.inflateMenu(it.state.sortOrder)
                                if (it.state.sortOrder == com.telvazo.common.R.menu.cast_menu) {
                                    toolbar?.menu?.let { menu -> CastButtonFactory.setUpMediaRouteButton(container.context, menu, com.telvazo.common.R.id.media_route_menu_item) }
                                }
                            }
                        }
                        // menuItems and menuClicks are paired by index, so menuClicks needs at
                        // least as many entries as menuItems. Each id must exist in the inflated
                        // menu, or the cast to MenuItem throws.
                        if (it.state.menuItems.isNotEmpty() && it.state.menuClicks.isNotEmpty()) {
                            val menu = toolbar?.menu
                            for ((index, value) in it.state.menuItems.withIndex()) {
                                val menuItem = menu?.findItem(value) as MenuItem
                                menuItem.setOnMenuItemClickListener(it.state.menuClicks[index])
                            }
                        }
                    }
                }
            }
        }

        // This runs on every path, including the negative groupId case.
        onToolbarReady()
    }

    /**
     * When no listener is set, events are simply dropped.
     */
    final override fun logEvent(event: AnalyticsEvent) {
        listener?.send(event)
    }

    abstract fun createToolbarState(): MenuState

    abstract fun onToolbarReady()


}
