/*
 * Inflates the backdrop layout and fills it through setBackdrop, which forwards each argument to
 * its own setter; each setter can also be called on its own later. The optional parts follow one
 * rule: null hides the view as gone (for the subtitle, empty text does too), otherwise the content
 * is set and the view is shown. showAnimation and hideAnimation fade any view they are given over
 * 300 ms.
 */
package com.obvaria.asphalt.aloha.card

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obvaria.asphalt.aloha.assets.illustration.Illustration
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaBackdropCardBinding
import com.obvaria.asphalt.aloha.icon.IconData
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible

/**
 * The card shown behind a notch card, above its top edge: a title, an optional subtitle, a left
 * icon or illustration and a right icon.
 */
class AlohaBackdropCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = AsphaltAlohaBackdropCardBinding.inflate(LayoutInflater.from(context), this, true)

    fun setBackdrop(
        title: String,
        alignment: BackdropTitleTextAlignment,
        subtitle: String?,
        iconLeft: IconData?,
        iconRight: IconData?,
        iconRightAccessibilityDescription: String?,
        illustrationLeft: Illustration?,
        backgroundPattern: Drawable?
    ) {
        setTitleText(title, alignment)
        // setBackdrop passes no subtitle drawable, so when the subtitle is shown, any start
        // drawable set earlier is cleared.
        setSubtitleText(subtitle, null)
        setLeftIcon(iconLeft)
        setRightIcon(iconRight)
        setRightIconAccessibilityDescription(iconRightAccessibilityDescription)
        setIllustration(illustrationLeft)
        // A null pattern removes the current background.
        background = backgroundPattern
    }

    /**
     * A null alignment keeps the current one.
     */
    fun setTitleText(title: String, alignment: BackdropTitleTextAlignment?) {
        binding.backdropTitle.text = title
        alignment?.let {
            // Any alignment other than CENTER_ALIGN uses START, which mirrors in right-to-left
            // layouts.
            binding.backdropTitle.gravity = if (it == BackdropTitleTextAlignment.CENTER_ALIGN) {
                Gravity.CENTER_HORIZONTAL
            } else {
                Gravity.START
            }
        }
    }

    /**
     * A null or empty text hides the subtitle; [drawable] is shown at its start.
     */
    fun setSubtitleText(subtitle: String?, drawable: Drawable?) {
        binding.backdropSubtitle.apply {
            if (subtitle.isNullOrEmpty()) {
                makeGone()
            } else {
                text = subtitle
                // Relative placement puts the drawable on the right in right-to-left layouts. The
                // intrinsic-bounds variant means the drawable needs no bounds set beforehand.
                setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
                makeVisible()
            }
        }
    }

    fun setLeftIcon(data: IconData?) {
        binding.backdropIconLeft.apply {
            if (data == null) {
                makeGone()
            } else {
                setIcon(data.iconName, data.iconColorToken)
                makeVisible()
            }
        }
    }

    fun setRightIcon(data: IconData?) {
        binding.backdropIconRight.apply {
            if (data == null) {
                makeGone()
            } else {
                setIcon(data.iconName, data.iconColorToken)
                makeVisible()
            }
        }
    }

    fun setRightIconAccessibilityDescription(description: String?) {
        // A null description clears it, independent of whether the icon is visible.
        binding.backdropIconRight.contentDescription = description
    }

    fun setIllustration(illustration: Illustration?) {
        binding.backdropIllustration.apply {
            setIllustration(illustration)
            if (illustration == null) makeGone() else makeVisible()
        }
    }

    fun setIconOnClick(onClickListener: OnClickListener) {
        binding.backdropIconRight.setOnClickListener(onClickListener)
    }

    fun showAnimation(view: View) {
        // Alpha is reset to 0 before the view is made visible, so it never flashes at full
        // opacity. Each call restarts the fade from 0, even if the view is already showing.
        view.alpha = 0f
        view.makeVisible()
        view.animate().alpha(1f).setDuration(ANIMATION_DURATION).start()
    }

    fun hideAnimation(view: View) {
        // The view becomes gone only when the fade ends normally. If another animation on the same
        // view cancels this one first, the end action does not run and the view stays visible.
        view.animate().alpha(0f).setDuration(ANIMATION_DURATION).withEndAction { view.makeGone() }.start()
    }

    private companion object {
        const val ANIMATION_DURATION = 300L
    }
}
