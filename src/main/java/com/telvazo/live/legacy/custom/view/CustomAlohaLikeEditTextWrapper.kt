/*
 * Wraps a child EditText in a ghost-input layout and draws a rounded, stroked background whose
 * stroke color follows the field's focus. When an EditText is added, addView restyles it, moves it
 * into a freshly inflated ConstraintLayout and adds that layout instead; any other child is added
 * normally. A window-wide focus listener is registered while the wrapper is attached and an
 * EditText exists. It rebuilds the background and forwards the new focus state to
 * additionalOnFocusChangeAction.
 */
package com.telvazo.live.legacy.custom.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.ViewTreeObserver
import app.support.EmptyTextWatcher
import app.support.ViewBindingHolder
import app.support.ViewFinder2
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.extensions.setStyle
import com.obvaria.asphalt.aloha.icon.AlohaIconView
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager

class CustomAlohaLikeEditTextWrapper @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    i: Int = 0
) : FrameLayout(context, set, i) {
    /**
     * One instance is registered on attach and removed in onDetachedFromWindow by the same
     * reference.
     */
    private val onGlobalFocusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
        // The stroke follows the field's focus, and the owner hears of each change.
        updateBackground()
        additionalOnFocusChangeAction?.invoke(editText?.hasFocus() == true)
    }
    private var editText: EditText? = null
    private var ghostInputBinding: ViewBindingHolder? = null
    /**
     * Receives true when the captured EditText holds focus after any focus move in the window, and
     * false otherwise or when no EditText is captured.
     */
    var additionalOnFocusChangeAction: ((Boolean) -> Unit)? = null

    private fun setInputFieldStyle(editText: EditText) {
        editText.setStyle(R.style.BodySmallDefault)
    }

    /**
     * Only this overload is overridden, but the other ViewGroup addView overloads all funnel into
     * it, so children inflated from XML arrive here too.
     */
    override fun addView(child: View, i: Int, params: ViewGroup.LayoutParams) {
        if (child is EditText) {
            editText = (child as EditText).apply {
                // View.NO_ID is -1, so an EditText without an id is given input_field.
                if (child.id == -1) {
                    child.id = R.id.input_field
                }
                // The incoming index and params are dropped; the field gets zero width and
                // wrap-content height.
                layoutParams = FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.WRAP_CONTENT)
                background = null
                // Padding is spacing_x on the left, top and bottom, and none on the right.
                setPadding(
                    AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_x).toInt(),
                    AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_x).toInt(),
                    0,
                    AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_x).toInt()
                )
                isVerticalScrollBarEnabled = false


                // Focus changes anywhere in the window reach the listener. It is added here only
                // when the wrapper is already attached, else in onAttachedToWindow, and removed in
                // onDetachedFromWindow.
                if (this@CustomAlohaLikeEditTextWrapper.isAttachedToWindow) {
                    this@CustomAlohaLikeEditTextWrapper.viewTreeObserver
                        .addOnGlobalFocusChangeListener(onGlobalFocusChangeListener)
                }

                addTextChangedListener(EmptyTextWatcher())
            }
            val inflate =
                LayoutInflater.from(context)
                    .inflate(
                        com.telvazo.live.legacy.R.layout.asphalt_aloha_ghost_input_field_copy,
                        this,
                        false
                    )

            // Bind the ghost input layout; every required child view must be present
            var missingId = com.telvazo.live.legacy.R.id.ghost_input_drawable_left
            // missingId always names the id being checked, so when a lookup fails the exception
            // below reports that exact view.
            if (ViewFinder2.findChildViewById<AlohaIconView>(missingId, inflate) != null) {
                missingId = com.telvazo.live.legacy.R.id.ghost_input_drawable_right
                if (ViewFinder2.findChildViewById<AlohaIconView>(missingId, inflate) != null) {
                    missingId = com.telvazo.live.legacy.R.id.ghost_input_field_background
                    val fieldBackground = ViewFinder2.findChildViewById<View>(missingId, inflate)
                    if (fieldBackground != null) {
                        missingId = com.telvazo.live.legacy.R.id.ghost_input_field_clear
                        if (ViewFinder2.findChildViewById<ImageView>(missingId, inflate) != null) {
                            // On success, the EditText becomes a child of the inflated layout, and
                            // that layout is then added to this wrapper.
                            val layout = inflate as ConstraintLayout
                            val binding = ViewBindingHolder(layout, fieldBackground)
                            layout.addView(child)
                            ghostInputBinding = binding
                            setInputFieldStyle(child)
                            val ghostInputBinding = ghostInputBinding ?: return
                            // The root is a ConstraintLayout, not an EditText, so this call
                            // reaches super.addView instead of repeating the wrap.
                            addView(ghostInputBinding.root)
                            return
                        }
                    }
                }
            }
            // Reached only when one of the four lookups returned null.
            val resourceName = inflate.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else {
            super.addView(child, i, params)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (editText != null) {
            viewTreeObserver.addOnGlobalFocusChangeListener(onGlobalFocusChangeListener)
        }
    }

    override fun onDetachedFromWindow() {
        // The EditText is detached before this runs, so its observer would be a fresh floating
        // one; this view's observer is still the window's.
        viewTreeObserver.removeOnGlobalFocusChangeListener(
            onGlobalFocusChangeListener
        )
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBackground()
    }

    /**
     * Builds a new drawable on each call. The 1dp stroke is truncated to whole pixels, so 2.625 px
     * at density 2.625 becomes 2. One stroke color is used when the field exists and lacks focus,
     * the other when it has focus or is missing. The fill is fixed and the corner radius is
     * spacing_5x.
     */
    private fun getGhostInputBg(): Drawable {
        return GradientDrawable().apply {
            var editText1 = editText
            setStroke(
                ViewFinder2.dpToPx(context, 1.0f).toInt(),
                if (editText1?.hasFocus() == false) Color.parseColor("#FF606161")
                else Color.parseColor("#FF777777")
            )
            setColor(Color.parseColor("#FF242525"))
            cornerRadius = AlohaAttributeManager.getDimensionFromAttribute(context, R.attr.spacing_5x)
        }
    }

    /**
     * Replaces the background with a drawable that reflects the current focus; called on every
     * focus change and size change.
     */
    fun updateBackground() {
        background = getGhostInputBg()
    }
}
