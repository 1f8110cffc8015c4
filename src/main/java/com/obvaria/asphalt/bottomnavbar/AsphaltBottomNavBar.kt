/*
 * Builds a vertical bottom bar by inflating one view per AsphaltBottomNavBarItem and appending it
 * to the ll_bottom_nav_bar container. Each item view carries its list index as a tag, so a tap
 * maps back to a position and goes through selectItem. selectItem moves the selected flag between
 * child views and reports the new position to the listener. The item list, selectedPosition and
 * the container's children must stay in step, because badge and selection calls check positions
 * against the list but read the views by index.
 */
package com.obvaria.asphalt.bottomnavbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.obvaria.asphalt.R
import com.obvaria.asphalt.badge.NotificationBadge
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import android.widget.ImageView
import android.widget.TextView

class AsphaltBottomNavBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Every item ever passed to addItems, in order; index i corresponds to child i of the
     * container.
     */
    private val bottomNavBarItemList: ArrayList<AsphaltBottomNavBarItem> = ArrayList()

    /**
     * Index of the child currently marked selected. It starts at 0, so the first item is selected
     * once items are added.
     */
    var selectedPosition = 0
        private set

    private var onBottomNavBarItemClickedListener: ((Int) -> Unit)? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.asphalt_bottom_nav_bar, this, true)
    }

    private fun initialize() {
        bottomNavBarItemList.forEachIndexed { index, item ->
            if (index < findViewById<LinearLayout>(R.id.ll_bottom_nav_bar).childCount) return@forEachIndexed
            val view = LayoutInflater.from(context).inflate(R.layout.asphalt_bottom_nav_bar_item, this, false)
            // onItemClicked reads this tag back as the position.
            view.tag = index
            view.setOnClickListener { onItemClicked(it) }
            view.findViewById<ImageView>(R.id.iv_icon).setImageResource(item.itemDrawable)
            view.findViewById<TextView>(R.id.tv_title).text = item.itemTitle
            if (item.isBadgeVisible) {
                view.findViewById<NotificationBadge>(R.id.notification_badge).makeVisible()
                showBadge(view, item.badgeText)
            }
            findViewById<LinearLayout>(R.id.ll_bottom_nav_bar).addView(view)
        }
        val bottomNavBarLaunchView = findViewById<LinearLayout>(R.id.ll_bottom_nav_bar).getChildAt(selectedPosition)
        bottomNavBarLaunchView.isSelected = true
    }

    private fun onItemClicked(view: View?) {
        val position = view?.tag as Int
        // A tap on the item that is already selected does nothing and does not notify the
        // listener.
        if (selectedPosition != position) {
            selectItem(position)
        }
    }

    /**
     * Clears the old child's selected state before setting the new one. Going from 0 to 2, child 0
     * is deselected, child 2 is selected, selectedPosition becomes 2 and the listener receives 2.
     * Selection through selectNavBarItem also notifies the listener.
     */
    private fun selectItem(selectedPosition: Int) {
        val curSelectedItem = findViewById<LinearLayout>(R.id.ll_bottom_nav_bar).getChildAt(this.selectedPosition)
        curSelectedItem.isSelected = false

        val newSelectedItem = findViewById<LinearLayout>(R.id.ll_bottom_nav_bar).getChildAt(selectedPosition)
        newSelectedItem.isSelected = true

        this.selectedPosition = selectedPosition

        onBottomNavBarItemClickedListener?.invoke(selectedPosition)
    }

    fun addItems(items: List<AsphaltBottomNavBarItem>) {
        bottomNavBarItemList.addAll(items)
        initialize()
    }

    fun hideBadge(position: Int) {
        if (isValidIndex(position)) {
            // The cast assumes the item layout's root is a RelativeLayout.
            val bottomNavBarItem = findViewById<LinearLayout>(R.id.ll_bottom_nav_bar).getChildAt(position) as RelativeLayout
            bottomNavBarItem.findViewById<NotificationBadge>(R.id.notification_badge).makeGone()
        }
    }

    fun selectNavBarItem(position: Int) {
        if (isValidIndex(position)) {
            selectItem(position)
        }
    }

    fun showBadge(position: Int, badgeText: String = "") {
        if (isValidIndex(position)) {
            val bottomNavBarItem = findViewById<LinearLayout>(R.id.ll_bottom_nav_bar).getChildAt(position) as RelativeLayout
            bottomNavBarItem.findViewById<NotificationBadge>(R.id.notification_badge).makeVisible()
            // The badge view itself is passed; findViewById on a view whose own id matches returns
            // that view.
            showBadge(bottomNavBarItem.findViewById<NotificationBadge>(R.id.notification_badge), badgeText)
        }
    }

    private fun showBadge(view: View, textBadge: String) {
        view.findViewById<NotificationBadge>(R.id.notification_badge).showBadge(NotificationBadge.BadgeType.SMALL, true)
        view.findViewById<NotificationBadge>(R.id.notification_badge).setNotificationText(textBadge)
    }

    private fun isValidIndex(position: Int): Boolean {
        return position in bottomNavBarItemList.indices
    }

    fun addOnBottomNavBarItemClickedListener(onBottomNavBarItemClickedListener: ((Int) -> Unit)?) {
        this.onBottomNavBarItemClickedListener = onBottomNavBarItemClickedListener
    }
}
