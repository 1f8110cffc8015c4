/*
 * Wraps a ContextualMenuView inside an AlohaPopup anchored to targetView. The constructor builds
 * the view with a possibly themed context, fills it with the items, then hands its view to the
 * popup, so the items are set before any show. Clicks pass through an inner listener that
 * dismisses the popup before forwarding to the caller. show measures the view at its fixed size
 * before displaying it.
 */
package com.obvaria.asphalt.aloha.contextual.menu

import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import com.obvaria.asphalt.aloha.contextual.menu.ContextualMenuItem.ActionableContextualMenuItem
import com.obvaria.asphalt.aloha.contextual.menu.ContextualMenuItem.SelectableContextualMenuItem
import com.obvaria.asphalt.aloha.contextual.menu.internal.ContextualMenuView
import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.AlohaPopup
import com.obvaria.asphalt.aloha.utils.ActivityThemeWrapper

class AlohaContextualMenu @JvmOverloads constructor(
    activity: Activity,
    list: List<ContextualMenuItem>,
    targetView: View,
    itemClickListener: ItemClickListener,
    dismissListener : () -> Unit = {},
    ) {

    private val contextualMenuView: ContextualMenuView
    private val popUp: AlohaPopup

    // Uses the wrapper's inner activity and themeRes so the menu view inflates with that theme;
    // the popup still receives the unwrapped activity.
    private fun getContext(activity: Activity): Context {
        return if (activity is ActivityThemeWrapper) {
            ContextThemeWrapper(activity.activity, activity.themeRes)
        } else {
            activity
        }
    }

    init {
        // popUp takes contextualMenuView.view, so this construction has to come first in init.
        contextualMenuView = ContextualMenuView(getContext(activity), object: ItemClickListener {
            override fun onClickActionableItem(item: ActionableContextualMenuItem) {
                // Dismisses first, with the default no-op completion, then forwards the item
                // unchanged.
                dismiss()
                itemClickListener.onClickActionableItem(item)
            }

            // Example: an item with isSelected true reaches the caller as a new item with
            // isSelected false, while name, icon and isActive are kept.
            override fun onUpdateSelection(item: SelectableContextualMenuItem) {
                dismiss()
                // Reports the toggled state as a new item and leaves the original unchanged.
                // contentDescription is copied along with the other fields.
                val updateItem = SelectableContextualMenuItem(
                    name = item.name,
                    contentDescription = item.contentDescription,
                    icon = item.icon,
                    isSelected = !item.isSelected,
                    isActive = item.isActive)
                itemClickListener.onUpdateSelection(updateItem)
            }
        })
        contextualMenuView.setContextualMenuItems(list)
        popUp = AlohaPopup(activity = activity,
            contentView = contextualMenuView.view,
            targetView = targetView,
            dismissListener = dismissListener)
    }

    fun show(completionListener: () -> Unit = {}) {
        // EXACTLY specs force the view to the menu's own width and height before the popup
        // displays it.
        contextualMenuView
            .view
            .measure(
                View.MeasureSpec.makeMeasureSpec(contextualMenuView.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(contextualMenuView.height, View.MeasureSpec.EXACTLY))
        popUp.show(completionListener)
    }

    // Also called internally on every item click; the completion listener defaults to a no-op.
    fun dismiss(completionListener: () -> Unit = {}) {
        popUp.dismiss(completionListener)
    }

    fun isShowing(): Boolean {
        return popUp.isShowing()
    }
}
