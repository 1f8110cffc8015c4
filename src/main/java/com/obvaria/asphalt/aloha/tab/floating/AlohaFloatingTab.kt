package com.obvaria.asphalt.aloha.tab.floating

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.logging.AlohaLogging
import com.obvaria.asphalt.aloha.shadow.AlohaShadowLayout
import com.obvaria.asphalt.aloha.tab.floating.internal.FloatingTabHost
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

private const val TAG = "AlohaFloatingTab"

/**
 * A floating tab view with rounded ends.
 *
 * The corner radius is kept at half the height of the content.
 * Use [TabData] with [addTab] to create your tabs and [selectTab] to select a desired tab.
 */
class AlohaFloatingTab @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null) : AlohaShadowLayout(context, attributes) {
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_background_secondary)
    }

    private var cornerRadius = 0.0f
    private val rectF = RectF()
    private val tabHost: FloatingTabHost = FloatingTabHost(context)

    init {
        // Lets this layout draw content alongside its children.
        setWillNotDraw(false)
        limitToScreenDimens()
        forceShadow()
        val padding = AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_2x).toInt()

        // The scroll view is the only direct child; onLayout reads it back as child 0 to size the
        // background.
        super.addView(HorizontalScrollView(context).apply {
            addView(tabHost)
            setPadding(padding, padding, padding, padding)
        })
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Background goes first so the tabs paint on top of it.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, bgPaint)
        super.dispatchDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val child = getChildAt(0)
        // The pill covers only the scroll view's bounds, leaving this layout's own padding outside
        // it.
        rectF.set(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat())
        // Half the height gives fully round ends, e.g. 40 px tall gives a 20 px radius.
        cornerRadius = rectF.height() / 2.0f
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        AlohaLogging.i(TAG, "onSizeChanged. w = $w, h = $h, oldw = $oldw, oldh = $oldh")
        super.onSizeChanged(w, h, oldw, oldh)
        // Skips zero heights and repeat calls at the same height; the shadow corner matches round
        // ends, e.g. h = 48 gives 24.
        if (h > 0 && oldh != h) {
            setShadow(AlohaShadowLayout.ShadowType.HIGH, h / 2.0f)
        }
    }

    /***
     * Method to add a tab. New tab will added at the end of the current tabs.
     *
     * Call this as many times as you want to add a tab.
     *
     * @param tabData The data you want to set to the tab.
     */
    fun addTab(tabData: TabData) {
        tabHost.addTab(tabData)
    }

    /**
     * Method to select a tab.
     */
    fun selectTab(index: Int) {
        // Forwarded as is; the index is not checked here.
        tabHost.selectTab(index)
    }

    /**
     * Method to add an [OnTabChangeListener] to be notified of tab selection events.
     * @param listener The listener to be added for the tab change events.
     */
    fun setOnTabChangeListener(listener: OnTabChangeListener?) {
        tabHost.onTabChangeListener = listener
    }
}
