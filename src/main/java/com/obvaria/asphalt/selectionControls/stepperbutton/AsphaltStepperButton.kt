/*
 * A counter control inflated from a layout with two alternating panels: an add-item panel shown at
 * zero, and a stepper panel with decrement, count and increment. Add and increment clicks raise
 * count and decrement lowers it. Each click then runs setCount, which swaps panels at the zero
 * boundary and updates the text, before the listener receives the new count. When maxCount is set,
 * increment is disabled and greyed at the limit and re-enabled below it.
 */
package com.obvaria.asphalt.selectionControls.stepperbutton

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.isVisible
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import android.widget.ImageView
import android.widget.TextView
import android.view.View

class AsphaltStepperButton : FrameLayout {
    private var count: Int = 0
    /**
     * -1 means no upper limit, and each click handler checks for it before comparing.
     */
    private var maxCount: Int = -1
    private var onCountChangeListener: ((Int) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.asphalt_stepper_button, this, true)
        setClickListeners()
    }

    private fun reset() {
        findViewById<View>(R.id.fl_button_plus_layout).makeVisible()
        findViewById<View>(R.id.ll_stepper_layout).makeGone()
        count = 0
    }

    private fun setClickListeners() {
        setAddItemClickListener()
        setDecrementClickListener()
        setIncrementClickListener()
    }

    private fun setCountAndInvokeListener() {
        setCount(count)
        onCountChangeListener?.invoke(count)
    }

    private fun showStepperLayout() {
        findViewById<View>(R.id.fl_button_plus_layout).makeGone()
        findViewById<View>(R.id.ll_stepper_layout).makeVisible()
    }

    /**
     * Negative values leave the stored count alone. Example: from the add panel, setCount(3) shows
     * the stepper and "3". setCount(0) while the stepper shows calls reset and displays "0".
     * setCount(-2) displays the stored count.
     */
    fun setCount(count: Int) {
        if (count >= 0) {
            this.count = count
        }
        if (count > 0 && findViewById<View>(R.id.fl_button_plus_layout).isVisible()) {
            showStepperLayout()
            findViewById<TextView>(R.id.tv_count).text = count.toString()
            return
        } else if (count == 0 && !findViewById<View>(R.id.fl_button_plus_layout).isVisible()) {
            reset()
        }
        findViewById<TextView>(R.id.tv_count).text = this.count.toString()
    }

    /**
     * Does not call super. It toggles only the add-item view, returns to the add panel and leaves
     * count unchanged.
     */
    override fun setEnabled(enabled: Boolean) {
        findViewById<View>(R.id.tv_add_item).isEnabled = enabled
        findViewById<View>(R.id.fl_button_plus_layout).makeVisible()
        findViewById<View>(R.id.ll_stepper_layout).makeGone()
    }

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }

    fun getCount() = count

    fun setOnCountChangeListener(onCountChangeListener: (Int) -> Unit) {
        this.onCountChangeListener = onCountChangeListener
    }

    private fun setAddItemClickListener() {
        findViewById<View>(R.id.tv_add_item).setOnClickListener {
            showStepperLayout()
            // With maxCount 1, this first tap already reaches the limit and disables increment.
            count++
            if (maxCount != -1 && count >= maxCount) {
                findViewById<ImageView>(R.id.ib_increment).isEnabled = false
                ImageViewCompat.setImageTintList(findViewById<ImageView>(R.id.ib_increment), ColorStateList.valueOf(ContextCompat.getColor(context, R.color.asphalt_black_60)))
            }
            setCountAndInvokeListener()
        }
    }

    private fun setDecrementClickListener() {
        findViewById<View>(R.id.ib_decrement).setOnClickListener {
            // At count 1 this reaches 0, so setCount resets to the add panel.
            count--
            if (maxCount != -1 && count < maxCount) {
                findViewById<ImageView>(R.id.ib_increment).isEnabled = true
                ImageViewCompat.setImageTintList(
                    findViewById<ImageView>(R.id.ib_increment),
                    ColorStateList
                        .valueOf(ContextCompat.getColor(context, R.color.asphalt_service_badge_green))
                )
            }
            setCountAndInvokeListener()
        }
    }

    private fun setIncrementClickListener() {
        findViewById<ImageView>(R.id.ib_increment).setOnClickListener {
            // Example with maxCount 3: going from 2 to 3 disables and greys the increment button,
            // and a decrement back to 2 re-enables it with the green tint.
            count++
            if (maxCount != -1 && count >= maxCount) {
                findViewById<ImageView>(R.id.ib_increment).isEnabled = false
                ImageViewCompat.setImageTintList(findViewById<ImageView>(R.id.ib_increment), ColorStateList.valueOf(ContextCompat.getColor(context, R.color.asphalt_black_60)))
            }
            setCountAndInvokeListener()
        }
    }
}
