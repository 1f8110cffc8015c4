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
import kotlinx.android.synthetic.main.asphalt_contextual_button.view.*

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
        // Inflates the layout with this view as the parent, so the synthetic view references below
        // resolve.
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
                // Attributes that are absent leave the layout's default text untouched.
                if (title != null) {
                    setTitle(title)
                }
                if (subTitle != null) {
                    setSubTitle(subTitle)
                }
                // 0 means no icon resource was given.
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

    // Makes the subtitle visible even when no subtitle was ever set.
    fun hideLoader() {
        pb.makeInvisible()
        tv_title.makeVisible()
        tv_subtitle.makeVisible()
        iv_icon.makeVisible()
        rl_contextual_button_root.isClickable = true
    }

    // Applies the enabled state to the inner root rather than this FrameLayout. Any running loader
    // is also hidden.
    override fun setEnabled(enabled: Boolean) {
        rl_contextual_button_root.isEnabled = enabled
        hideLoader()
    }

    fun setIcon(iconResId: Int) {
        iv_icon.setImageResource(iconResId)
    }

    // The root stays enabled but not clickable, so taps are ignored while loading. The hidden
    // views keep their space.
    fun showLoader() {
        pb.makeVisible()
        tv_title.makeInvisible()
        tv_subtitle.makeInvisible()
        iv_icon.makeInvisible()
        rl_contextual_button_root.apply {
            this.isEnabled = true
            isClickable = false
        }
    }

    fun setIcon(iconBitmap: Bitmap) {
        iv_icon.setImageBitmap(iconBitmap)
    }

    fun setIcon(iconDrawable: Drawable) {
        iv_icon.setImageDrawable(iconDrawable)
    }

    // Clicks are routed to the inner root, so its clickable flag from showLoader and hideLoader
    // governs them.
    override fun setOnClickListener(listener: OnClickListener?) {
        rl_contextual_button_root.setOnClickListener(listener)
    }


    fun setSubTitle(subTitle: String) {
        this.tv_subtitle.text = subTitle
    }

    fun setTitle(title: String) {
        this.tv_title.text = title
    }
}
