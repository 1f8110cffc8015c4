/*
 * Wraps the content in a FrameLayout whose background is a notched bubble path. The constructor
 * picks the notch side and direction from the anchor rectangle and screen size, then picks the
 * matching PopupShape, which sets padding before the first measure. onMeasure builds the path
 * once, and dispatchDraw fills it and clips the content to it.
 */
package com.obvaria.asphalt.aloha.contextual.menu.internal.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.shape.DownPopupShape
import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.shape.PopupShape
import com.obvaria.asphalt.aloha.contextual.menu.internal.popup.shape.UpPopupShape
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

/**
 * @suppress
 * Subject to breaking changes.
 */
@SuppressLint("ViewConstructor")
internal class PopupView(
    context: Context,
    private val view: View,
    private val anchorViewPosition: Rect
) : FrameLayout(context) {
    val notchPosition: PopupNotchPosition
    val notchDirection: PopupNotchDirection
    private var path = Path()

    private val bgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color =
            AlohaAttributeManager.getColorFromAttribute(getContext(), R.attr.fill_background_primary)
    }
    private val popupShape: PopupShape

    init {
        // Both choices must exist before popupShape is built, because the shape depends on them.
        notchPosition = findNotchPosition()
        notchDirection = findNotchDirection()
        popupShape = when (notchDirection) {
            PopupNotchDirection.Up -> {
                UpPopupShape(notchPosition)
            }

            PopupNotchDirection.Down -> {
                DownPopupShape(notchPosition)
            }
        }
        popupShape.setPadding(this)
        addView(view)
    }

    private fun findNotchDirection(): PopupNotchDirection {
        val screenSize = resources.displayMetrics
        val viewMeasuredHeight = view.measuredHeight
        // Up puts the bubble below the anchor, chosen when the content fits under it. E.g. anchor
        // bottom 350, content 180, screen 2000: 530 < 2000 gives Up. Padding is not counted.
        return if (viewMeasuredHeight + anchorViewPosition.bottom < screenSize.heightPixels) {
            PopupNotchDirection.Up
        } else {
            PopupNotchDirection.Down
        }
    }

    private fun findNotchPosition(): PopupNotchPosition {
        val screenSize = resources.displayMetrics
        val centerX = anchorViewPosition.centerX()
        // Compares the distance to the left edge with the distance to the right edge. E.g. centre
        // 700 on a 1080 screen: 700 > 380 gives Right; an exact tie gives Left.
        return if (centerX > screenSize.widthPixels - centerX) {
            PopupNotchPosition.Right
        } else {
            PopupNotchPosition.Left
        }
    }

    private fun generatePath() {
        path = popupShape.generateBgShape(context, measuredWidth, measuredHeight)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.drawPath(path, bgPaint)
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // The specs are ignored. Width is the content's earlier measured width, and height adds
        // the vertical padding set by the shape, so the content must be measured beforehand.
        val popupWidth = view.measuredWidth
        val popupHeight = view.measuredHeight + paddingTop + paddingBottom
        setMeasuredDimension(popupWidth, popupHeight)
        if (path.isEmpty) {
            generatePath()
        }
        tag = path
    }
}
