package com.obvaria.asphalt.aloha.utils

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/**
 * True when a screen reader that explores by touch, such as TalkBack, is on.
 */
fun Context.isTalkBackOn(): Boolean {
    val manager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return false
    return manager.isEnabled && manager.isTouchExplorationEnabled
}

/**
 * Has the screen reader speak message, on behalf of source; nothing happens when none is on.
 */
fun Context.makeAnnouncement(source: Class<*>, message: String) {
    val manager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return
    if (!manager.isEnabled) return
    val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
    event.className = source.name
    event.packageName = packageName
    event.text.add(message)
    manager.sendAccessibilityEvent(event)
}

/**
 * Makes the screen reader say "double tap to description" for the view's click.
 */
fun View.changeClickActionInfo(description: String) {
    ViewCompat.replaceAccessibilityAction(this, AccessibilityActionCompat.ACTION_CLICK, description, null)
}

/**
 * Drops the click description and action, so the screen reader no longer offers a click.
 */
fun View.removeClickActionInfo() {
    ViewCompat.removeAccessibilityAction(this, AccessibilityActionCompat.ACTION_CLICK.id)
}
