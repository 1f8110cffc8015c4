/*
 * A bordered text field built by inflating a layout that holds one LeftRightDrawableClickEditText
 * and an error TextView. The constructor reads XML attributes and passes each one that is present
 * to the matching public setter. Every setter looks up the inner field by id on each call, so the
 * inflated layout must exist first. The error state swaps the inner field's background drawable
 * and shows or hides the error text.
 */
package com.obvaria.asphalt.inputFields

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.getDrawableCompat
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible

class AsphaltBoundedInputView : LinearLayout {

    /**
     * Inflation has to come before attributes are applied, because every setter called below finds
     * the inner field by id among the inflated children.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.asphalt_bounded_input_view, this)
        val styledAttributes = context.theme
            .obtainStyledAttributes(
                attrs,
                R.styleable.AsphaltBoundedInputView,
                0,
                0
            )
        try {
            val drawableLeft =
                styledAttributes.getDrawableCompat(R.styleable.AsphaltBoundedInputView_drawableLeft,
                    context)
            val drawableRight =
                styledAttributes.getDrawableCompat(R.styleable.AsphaltBoundedInputView_drawableRight,
                    context)
            val hint = styledAttributes.getString(R.styleable.AsphaltBoundedInputView_hint)
            val text = styledAttributes.getString(R.styleable.AsphaltBoundedInputView_text)
            // -1 marks an absent attribute, so setMaxLines and setMaxChars are skipped and the
            // inner field keeps its own defaults.
            val maxLines = styledAttributes.getInt(R.styleable.AsphaltBoundedInputView_maxLines, -1)
            val maxChars = styledAttributes.getInt(R.styleable.AsphaltBoundedInputView_maxChars, -1)
            drawableLeft?.let(this::setDrawableLeft)
            drawableRight?.let(this::setDrawableRight)
            hint?.let(this::setHint)
            text?.let(this::setText)
            if (maxLines != -1) setMaxLines(maxLines)
            if (maxChars != -1) setMaxChars(maxChars)
        } finally {
            // Recycling sits in finally so the typed array is released even if a setter throws.
            styledAttributes.recycle()
        }
    }

    /**
     * Error state is purely visual: the error background drawable goes on the inner field and the
     * message goes into the error TextView; the field's text is not changed.
     */
    fun showError(errorText: String) {
        this@AsphaltBoundedInputView.findViewById<LeftRightDrawableClickEditText>(
            R.id.et_left_right_drawable_click
        ).background =
            ContextCompat.getDrawable(context,
                R.drawable.asphalt_bounded_input_view_background_error)
        this@AsphaltBoundedInputView.findViewById<TextView>(R.id.tv_error).makeVisible()
        this@AsphaltBoundedInputView.findViewById<TextView>(R.id.tv_error).text = errorText
    }

    /**
     * This reverses showError: it restores the normal background, hides the error view and clears
     * its text.
     */
    fun hideError() {
        this@AsphaltBoundedInputView.findViewById<LeftRightDrawableClickEditText>(
            R.id.et_left_right_drawable_click
        ).background =
            ContextCompat.getDrawable(context,
                R.drawable.asphalt_bounded_input_view_background_normal)
        this@AsphaltBoundedInputView.findViewById<TextView>(R.id.tv_error).makeGone()
        this@AsphaltBoundedInputView.findViewById<TextView>(R.id.tv_error).text = ""
    }

    /**
     * Reads the current contents of the inner field on each call; nothing is cached.
     */
    fun getText() = findViewById<AppCompatEditText>(R.id.et_left_right_drawable_click).text.toString()

    fun setDrawableLeft(drawableLeft: Drawable?) {
        findViewById<LeftRightDrawableClickEditText>(R.id.et_left_right_drawable_click).drawableLeft =
            drawableLeft
    }

    fun setDrawableLeftClickListener(clickListener: () -> Unit) {
        this@AsphaltBoundedInputView.findViewById<LeftRightDrawableClickEditText>(
            R.id.et_left_right_drawable_click
        ).drawableLeftClickListener = clickListener
    }

    fun setDrawableRight(drawableRight: Drawable?) {
        findViewById<LeftRightDrawableClickEditText>(R.id.et_left_right_drawable_click).drawableRight =
            drawableRight
    }

    fun setDrawableRightClickListener(clickListener: () -> Unit) {
        this@AsphaltBoundedInputView.findViewById<LeftRightDrawableClickEditText>(
            R.id.et_left_right_drawable_click
        ).drawableRightClickListener = clickListener
    }

    fun setHint(hint: String) {
        this@AsphaltBoundedInputView.findViewById<LeftRightDrawableClickEditText>(
            R.id.et_left_right_drawable_click
        ).hint = hint
    }

    fun setMaxChars(maxChars: Int) {
        // The whole filter array is replaced, so any other filter on the inner field is dropped;
        // setMaxChars(10) leaves exactly one LengthFilter(10).
        findViewById<AppCompatEditText>(R.id.et_left_right_drawable_click).filters = arrayOf()
        findViewById<AppCompatEditText>(R.id.et_left_right_drawable_click).filters =
            arrayOf(InputFilter.LengthFilter(maxChars))
    }

    fun setMaxLines(maxLines: Int) {
        this@AsphaltBoundedInputView.findViewById<LeftRightDrawableClickEditText>(
            R.id.et_left_right_drawable_click
        ).maxLines = maxLines
    }

    fun setText(text: String) {
        findViewById<LeftRightDrawableClickEditText>(R.id.et_left_right_drawable_click).setText(text)
    }

    /**
     * The listener is kept here and also pushed to the inner field, which invokes it; the getter
     * returns only the stored copy.
     */
    var onTextChangedListener: ((String) -> Unit)? = null
        set(listener) {
            field = listener
            this@AsphaltBoundedInputView.findViewById<LeftRightDrawableClickEditText>(
                R.id.et_left_right_drawable_click
            ).onTextChangedListener = listener
        }

}
