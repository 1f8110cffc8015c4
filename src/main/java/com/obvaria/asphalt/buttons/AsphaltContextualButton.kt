/*
 * Composite button inflated from a layout that holds an icon, a title, a subtitle, a progress view
 * and a clickable root. Styled attributes are applied through the public setters during init. The
 * loader swaps the content views for the progress view. Clicks and the enabled flag are forwarded
 * to the inner root rather than kept on the FrameLayout itself.
 */
package com.obvaria.asphalt.buttons

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.makeInvisible
import com.obvaria.asphalt.utils.makeVisible
import android.widget.ImageView
import android.widget.TextView
import android.view.View

/**
 * General Purpose Button that can be used in following scenarios:
 *  1. Icon + Title (Optional)
 *  2. Icon + Title + SubTitle (Optional)
 */
class AsphaltContextualButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        // Inflating must come first, because the setters below look up the inflated children.
        LayoutInflater.from(context).inflate(R.layout.asphalt_contextual_button, this)
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AsphaltContextualButton,
            0,
            0
        ).apply {
            try {
                val title = getString(R.styleable.AsphaltContextualButton_title)
                val subTitle =
                    getString(R.styleable.AsphaltContextualButton_subtitle)
                val iconResId =
                    getResourceId(R.styleable.AsphaltContextualButton_icon, 0)
                val showLoader = getBoolean(R.styleable.AsphaltContextualButton_loading, false)
                if (title != null) {
                    setTitle(title)
                }
                if (subTitle != null) {
                    setSubTitle(subTitle)
                }
                // A resource id of 0 means the icon attribute is absent, so the icon view is left
                // as inflated.
                if (iconResId != 0) {
                    setIcon(iconResId)
                }
                if (showLoader) {
                    showLoader()
                }
            } finally {
                recycle()
            }
        }
    }

    /**
     * Shows all three content views, whether or not a title or subtitle was set.
     */
    fun hideLoader() {
        findViewById<View>(R.id.pb).makeInvisible()
        findViewById<TextView>(R.id.tv_title).makeVisible()
        findViewById<TextView>(R.id.tv_subtitle).makeVisible()
        findViewById<ImageView>(R.id.iv_icon).makeVisible()
        findViewById<View>(R.id.rl_contextual_button_root).isClickable = true
    }

    override fun setEnabled(enabled: Boolean) {
        // Only the inner root changes, and any running loader is hidden as a side effect.
        findViewById<View>(R.id.rl_contextual_button_root).isEnabled = enabled
        hideLoader()
    }

    fun setIcon(iconResId: Int) {
        findViewById<ImageView>(R.id.iv_icon).setImageResource(iconResId)
    }

    fun showLoader() {
        findViewById<View>(R.id.pb).makeVisible()
        findViewById<TextView>(R.id.tv_title).makeInvisible()
        findViewById<TextView>(R.id.tv_subtitle).makeInvisible()
        findViewById<ImageView>(R.id.iv_icon).makeInvisible()
        // The root stays enabled but not clickable, so taps are ignored while loading. It is
        // re-enabled even if setEnabled(false) was called earlier.
        findViewById<View>(R.id.rl_contextual_button_root).apply {
            this.isEnabled = true
            isClickable = false
        }
    }

    fun setIcon(iconBitmap: Bitmap) {
        findViewById<ImageView>(R.id.iv_icon).setImageBitmap(iconBitmap)
    }

    fun setIcon(iconDrawable: Drawable) {
        findViewById<ImageView>(R.id.iv_icon).setImageDrawable(iconDrawable)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Listeners receive the inner root view, not this button.
        findViewById<View>(R.id.rl_contextual_button_root).setOnClickListener(listener)
    }


    fun setSubTitle(subTitle: String) {
        this.findViewById<TextView>(R.id.tv_subtitle).text = subTitle
    }

    fun setTitle(title: String) {
        this.findViewById<TextView>(R.id.tv_title).text = title
    }
}
