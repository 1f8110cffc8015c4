/*
 * Overlays a small notification badge on a corner of one of this FrameLayout's child views.
 * attachBadge creates the badge once, re-adds it, and positions it from a one-shot layout
 * listener, because the anchor's position is only known after layout. Dismissal persists:
 * removeBadge stores true under the current key, and attachBadge returns early for any key already
 * stored.
 */
package com.telvazo.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.IdRes

import com.obvaria.asphalt.aloha.badge.AlohaNotificationBadge
import com.telvazo.common.R

import support.DpConverter
import app.support.SharedPrefsUtils

/**
 * The context is wrapped in this theme, so children and the badge created from it resolve their
 * attributes against that style.
 */
class BadgeWrapperFrameLayout(
    c: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    ContextThemeWrapper(c, R.style.AsphaltAloha_PinkThemeDark),
    attrs,
    defStyleAttr,
) {
    private var badge: AlohaNotificationBadge? = null
    private val dpConverter: DpConverter = DpConverter(context)
    private val dismissStore = SharedPrefsUtils(context)
    /**
     * Holds the key from the latest attachBadge call, which is the key removeBadge marks as
     * dismissed.
     */
    private var badgeKey: String? = null

    fun attachBadge(
        @IdRes childViewId: Int,
        gravity: BadgeGravity,
        key: String?,
    ) {
        // The key is stored before the dismissed check, so it is replaced even when this call
        // returns early.
        this.badgeKey = key
        // Throws IllegalArgumentException if no view with this id is found in this hierarchy; a
        // key already stored as true ends the call before any badge work.
        requireNotNull(findViewById<View>(childViewId)) {
            "childViewId must be the ID of a child view of this FrameLayout"
        }.also { anchorView ->
            if (dismissStore.getBoolean(key, false)) return

            // One size is used for both badge sides and for the TOP_END offset.
            val badgeHaloSize: Int = dpConverter.dpToPx(11f)
            if (badge == null) {
                badge = AlohaNotificationBadge(context).apply { showStroke() }
            }

            // Remove the badge if it is already added to the FrameLayout
            if (badge?.parent == this) {
                removeView(badge)
            }

            // Appended last among the children, so the badge draws above them; its params exist
            // only after addView, which is why sizing follows.
            addView(badge) // add the badge first
            badge?.apply {
                layoutParams = (layoutParams as LayoutParams).apply {
                    width = badgeHaloSize; height = badgeHaloSize
                }
            }

            // the anchor's location and size are only known after layout,
            // so the badge is positioned from a layout change listener on this FrameLayout
            this.addOnLayoutChangeListener(
                object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // The listener removes itself on the first layout, so the badge is
                        // positioned once per attachBadge call and does not follow later moves of
                        // the anchor.
                        v.removeOnLayoutChangeListener(this)

                        badge?.apply {
                            // TOP_START aligns the left edges; TOP_END aligns the right edges,
                            // e.g. anchor x 100 and width 48 with a 33 px badge gives x = 115.
                            x = when (gravity) {
                                BadgeGravity.TOP_START -> anchorView.x
                                BadgeGravity.TOP_END -> anchorView.x + anchorView.width - badgeHaloSize
                            }
                        }
                        badge?.y = anchorView.y
                    }
                },
            )
        }
    }

    enum class BadgeGravity {
        TOP_START,
        TOP_END,
    }

    /**
     * With a null key nothing is stored and the badge stays; otherwise later attachBadge calls
     * with the same key do nothing.
     */
    fun removeBadge() {
        badgeKey?.let {
            dismissStore.putBoolean(it, true)
            removeView(badge)
        }
    }

    constructor(c: Context) : this(c, null, 0)
    constructor(c: Context, attrs: AttributeSet? = null) : this(c, attrs, 0)
}
