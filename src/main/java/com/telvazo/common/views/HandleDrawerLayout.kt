/*
 * Extends DrawerLayout to paint a handle drawable beside its first left- or right-edge drawer and
 * to exclude the handle's area from system gestures on API 29 and above. The handle's bounds are
 * recomputed in onDraw and onLayout from the drawer's edge and translation. drawChild paints the
 * handle right after the drawer, while onDrawForeground paints it when the drawer is not visible.
 * Painting happens only while forceDisable is false and handleEnabled is true, and forceDisable
 * starts as true.
 */
package com.telvazo.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.core.content.res.use
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout

import com.telvazo.common.R

import kotlin.math.roundToInt


@SuppressLint("ClickableViewAccessibility")
class HandleDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.drawerlayout.R.attr.drawerLayoutStyle,
) : DrawerLayout(context, attrs, defStyleAttr) {

    var handleEnabled: Boolean = true
    /**
     * The setter posts an invalidate so the change shows on the next frame; handleEnabled has no
     * such setter and takes effect only at the next redraw.
     */
    var forceDisable: Boolean = true
        set(value) {
            field = value
            postInvalidate()
        }

    /**
     * Read from the drawerHandle attribute; when null, every handle path returns early.
     */
    var handleDrawable: Drawable? = null

    init {
        context
            .obtainStyledAttributes(attrs, intArrayOf(R.attr.drawerHandle))
            .use {
                handleDrawable = it.getDrawable(0)
            }

        // ViewGroups skip onDraw by default, and onDraw is where the handle position is refreshed.
        if (willNotDraw()) {
            setWillNotDraw(false)
        }
    }

    override fun drawChild(
        canvas: Canvas,
        child: View,
        drawingTime: Long,
    ): Boolean {
        if (isEdgeDrawer(child)) {
            val willDraw = super.drawChild(canvas, child, drawingTime)

            // The handle draws after the drawer so it sits on top of it; the result is always the
            // drawer's own willDraw, whatever happens to the handle.
            return handleDrawable
                ?.takeIf { !forceDisable && handleEnabled }
                ?.draw(canvas)
                .let { willDraw }
        }

        return super.drawChild(canvas, child, drawingTime)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        updateHandlePosition()
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)

        val handleDrawable = handleDrawable ?: return

        val drawer = children.firstOrNull {
            it.isEdgeDrawer
        } ?: return

        // A drawer that is not VISIBLE is not drawn by its parent, so drawChild never runs for it
        // and the handle must be drawn here instead.
        if (drawer.visibility != View.VISIBLE && !forceDisable && handleEnabled) {
            handleDrawable.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Bounds are updated before being read below, so the exclusion rect matches the new
        // layout.
        updateHandlePosition()

        handleDrawable
            ?.let {
                listOf(it.bounds)
            }?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    setSystemGestureExclusionRects(it)
                }
            }
    }

    private fun updateHandlePosition() {
        val drawer = children.firstOrNull {
            it.isEdgeDrawer
        } ?: return

        val handleDrawable = handleDrawable ?: return

        // getAbsoluteGravity turns START or END into LEFT or RIGHT for the drawer's layout
        // direction.
        val gravity = (drawer.layoutParams as LayoutParams).gravity
        val absGravity = Gravity.getAbsoluteGravity(gravity, drawer.layoutDirection)

        // The handle is centred vertically on the drawer, e.g. a drawer height of 1000 and a
        // handle height of 80 give a top of 460 and a bottom of 540.
        val handleSize = handleDrawable.intrinsicHeight
        val handleHalfSize = handleSize / 2

        val handleInsetSize = 0 // You can add a custom value for the inset

        val handleWidth = handleDrawable.intrinsicWidth

        if (absGravity == Gravity.LEFT) {
            // The left drawer's handle starts at the drawer's right edge plus its rounded
            // translation, so the handle moves with that translation.
            val x = drawer.right + drawer.translationX.roundToInt()
            val y = drawer.measuredHeight / 2

            handleDrawable.setBounds(
                x + handleInsetSize,
                y - handleHalfSize,
                x + handleWidth,
                y + handleHalfSize,
            )
        } else if (absGravity == Gravity.RIGHT) {
            // The right-drawer case is the mirror: the handle ends at the drawer's left edge.
            val x = drawer.left + drawer.translationX.roundToInt()
            val y = drawer.measuredHeight / 2

            handleDrawable.setBounds(
                x - handleWidth,
                y - handleHalfSize,
                x + handleInsetSize,
                y + handleHalfSize,
            )
        }
    }

    private companion object {

        private fun isEdgeDrawer(view: View): Boolean {
            val gravity = (view.layoutParams as DrawerLayout.LayoutParams).gravity
                .let { Gravity.getAbsoluteGravity(it, view.layoutDirection) }

            // Compared with ==, so a gravity that also carries vertical flags is not treated as an
            // edge drawer.
            return gravity == Gravity.LEFT || gravity == Gravity.RIGHT
        }

        private val View.isEdgeDrawer: Boolean
            /**
             * JvmName gives this getter its own JVM name, since it would otherwise clash with the
             * function above, which has the same View parameter.
             */
            @JvmName("isEdgeDrawerView") get() = isEdgeDrawer(this)
    }
}
