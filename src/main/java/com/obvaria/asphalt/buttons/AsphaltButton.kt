/*
 * Extends AppCompatButton with a loading mode that hides the label and icon and animates the top
 * layer of the background. Loading is published as an extra drawable state, so a StateListDrawable
 * background can switch to a LayerDrawable. An ObjectAnimator drives that drawable's last layer
 * through levels 0 to 10000. showLoader saves the text and pins the current width, hideLoader
 * restores both, and attaching or detaching the view starts or stops the animator.
 */
package com.obvaria.asphalt.buttons

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.getDrawableCompat

class AsphaltButton(
    context: Context,
    attrs: AttributeSet?
) : AppCompatButton(context, attrs) {

    /**
     * Label saved by showLoader and put back by hideLoader.
     */
    private var currentText: CharSequence = ""
    private var isLoading: Boolean = false
    private var iconDrawable: Drawable? = null
    private var loadingAnimator: ObjectAnimator? = null

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AsphaltButton,
            0,
            0
        ).apply {
            try {
                isLoading = getBoolean(R.styleable.AsphaltButton_loading, false)
                iconDrawable =
                    getDrawableCompat(R.styleable.AsphaltButton_icon_drawable, context)
                iconDrawable?.run {
                    addIcon(this)
                }
                if (isLoading) {
                    showLoader()
                }
            } finally {
                recycle()
            }
        }
    }

    private fun startLoadingAnimation() {
        // Requires a StateListDrawable background whose drawable for the loading state is a
        // LayerDrawable; any other background throws ClassCastException here.
        val levelListDrawable = background as StateListDrawable
        val layerDrawable = levelListDrawable.current as LayerDrawable
        val fool = layerDrawable.getDrawable(layerDrawable.numberOfLayers - 1)
        // Cancelling first leaves only the new animator running on the layer.
        loadingAnimator?.cancel()
        loadingAnimator = ObjectAnimator.ofInt(fool, "level", 0, 10000).apply {
            duration = 700L
            interpolator = DecelerateInterpolator()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            start()
        }
    }

    /**
     * Use this to stop animation and switch back to full button
     */
    fun hideLoader() {
        loadingAnimator?.cancel()
        loadingAnimator = null
        iconDrawable?.run {
            addIcon(this)
        }
        text = currentText
        isLoading = false
        isClickable = true
        refreshDrawableState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the animation when a detach cleared the animator while the button was still
        // loading.
        if (isLoading && loadingAnimator == null) {
            startLoadingAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        loadingAnimator?.cancel()
        loadingAnimator = null
        super.onDetachedFromWindow()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for STATE_LOADING.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isLoading) {
            mergeDrawableStates(drawableState, STATE_LOADING)
        }
        return drawableState
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // resets the minimum width that showLoader() fixes while the text is blank
        super.setText(text, type)
        minWidth = 0
        minimumWidth = 0
    }

    /**
     * Use this to start animation and make button clickable false
     */
    fun showLoader() {
        if (iconDrawable != null) {
            addIcon(null)
        }
        // A repeat call while already loading, with the text blank, keeps the saved label. After
        // "Pay" is saved, a second showLoader leaves currentText as "Pay".
        if (!isLoading || text.isNotEmpty()) {
            currentText = text
        }
        // Width is read before the text is blanked and applied afterwards, because setText resets
        // the minimum widths to 0. When this runs from init, before any measuring, the width is 0.
        val width = measuredWidth
        text = ""
        minWidth = width
        minimumWidth = width
        isLoading = true
        isClickable = false
        // The drawable state must refresh first so that background.current is the loading drawable
        // that startLoadingAnimation animates.
        refreshDrawableState()
        startLoadingAnimation()
    }

    private fun addIcon(drawable: Drawable?) {
        setCompoundDrawablesWithIntrinsicBounds(
            drawable,
            null,
            null,
            null
        )
    }
}
