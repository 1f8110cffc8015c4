/*
 * Numeric PIN field that draws a row of dots for its slots: one dot per empty slot, plus a filled
 * dot per entered digit when isPassword hides the digits. Input filters cap the text at
 * digitsCount digits. A text watcher re-spaces the text after each edit and keeps part of the text
 * after a multi-character deletion. It also reports each change to pinChangeListener, and reports
 * a full PIN to pinInputCompletionListener. showError and hideError only switch the text colour.
 */
package com.obvaria.asphalt.aloha.inputfield.internal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.AsphaltLetterSpacingSpan
import com.obvaria.asphalt.aloha.utils.DefaultTextWatcher

internal class AlohaPinInputEditText(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    /**
     * Copy of the text saved by beforeTextChanged before a deletion; onTextChanged appends a
     * prefix of it.
     */
    private var beforeDeletion: String = ""
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AlohaAttributeManager.getColorFromAttribute(
            context,
            R.attr.fill_inactive_primary
        )
    }

    /**
     * Colour for the dots of entered digits, used only in password mode.
     */
    private val activeCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AlohaAttributeManager.getColorFromAttribute(
            context,
            R.attr.icon_dynamic_default
        )
    }

    /**
     * Only left and top are used: left is where the next dot's box starts, and top is the vertical
     * centre set in onSizeChanged.
     */
    private val circleRectF = RectF()
    private val circleRadius = 3.25F.toPxFloat(context)
    private val circleGap = 17.5F.toPxFloat(context)
    /**
     * Changing the count rebuilds the filters at once, but text already present is not trimmed to
     * the new length.
     */
    var digitsCount = 4
        set(value) {
            field = value
            changeDigitsCount()
        }

    var isPassword: Boolean = false
    /**
     * Called with the full text whenever its length equals digitsCount, in both modes.
     */
    var pinInputCompletionListener: (String) -> Unit = {}
    /**
     * Called on each change, but only when isPassword is false.
     */
    var pinChangeListener: (String) -> Unit = {}

    init {
        isCursorVisible = false
        inputType = InputType.TYPE_CLASS_NUMBER
        // Installs filters for the initial count of 4, since the setter does not run for the
        // initial value.
        changeDigitsCount()
        addTextChangedListener(
            object : DefaultTextWatcher() {
                override fun afterTextChanged(editable: Editable?) {
                    // A new letter-spacing span over the whole text is set after every edit, so
                    // new digits get the same spacing.
                    editable?.setSpan(
                        AsphaltLetterSpacingSpan(4F.toPxFloat(context)),
                        0,
                        editable.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    previousSelectionStart: Int,
                    count: Int
                ) {
                    // Here previousSelectionStart is the number of characters removed and count
                    // the number inserted. When more than one is removed and fewer are inserted,
                    // the first removed-minus-one characters of the saved text are appended. For
                    // example, clearing "1234" in one edit (4 removed, 0 inserted) leaves "123".
                    if (previousSelectionStart > count && previousSelectionStart != 1) {
                        editableText.append(
                            beforeDeletion.subSequence(0, previousSelectionStart - 1)
                        )
                    }
                    // This also runs for the nested change that the append above triggers.
                    onTextChange(s)
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    previousSelectionStart: Int,
                    after: Int
                ) {
                    // Saves the text only when the edit removes more characters than it inserts.
                    if (previousSelectionStart > after) {
                        beforeDeletion = charSequence.toString()
                    }
                }
            }
        )
    }

    private fun changeDigitsCount() {
        // Replaces any other filters; LengthFilter truncates insertions past digitsCount and
        // DigitsKeyListener drops non-digit characters.
        filters = arrayOf(InputFilter.LengthFilter(digitsCount), DigitsKeyListener())
    }

    private fun onTextChange(text: CharSequence?) {
        // In password mode the digits are drawn transparent, so only the dots from onDraw show.
        if (isPassword) {
            setTextColor(Color.TRANSPARENT)
        } else {
            setTextColor(
                AlohaAttributeManager.getColorFromAttribute(
                    context,
                    R.attr.title_hero_default_color
                )
            )
            pinChangeListener.invoke(text.toString())
        }
        // A null text never matches, so completion needs exactly digitsCount characters.
        if (text?.length == digitsCount) {
            pinInputCompletionListener.invoke(text.toString())
        }
    }

    fun hideError() {
        setTextColor(
            AlohaAttributeManager.getColorFromAttribute(
                context,
                R.attr.title_hero_default_color
            )
        )
    }

    /**
     * The next text change resets this colour through onTextChange.
     */
    fun showError() {
        setTextColor(
            AlohaAttributeManager.getColorFromAttribute(
                context,
                R.attr.fill_error_primary
            )
        )
    }

    override fun onDraw(canvas: Canvas) {
        val text = text.toString()

        // Each dot is centred at left plus circleRadius, and left then advances by one diameter
        // plus circleGap.
        if (text.length <= digitsCount) {
            var shouldShowPasswordCircle = isPassword
            // Example with digitsCount 4 and one digit: without a password, left starts one slot
            // in (2r + gap) and three empty dots follow; with a password, left starts at r, with
            // one filled dot and then three empty ones.
            circleRectF.left =
                if (shouldShowPasswordCircle) {
                    circleRadius
                } else {
                    text.length * circleRadius * 2 + text.length * circleGap
                }

            if (shouldShowPasswordCircle) {
                // Runs text.length times.
                for (index in (digitsCount - text.length) until digitsCount) {
                    canvas.drawCircle(
                        circleRectF.left.plus(circleRadius),
                        circleRectF.top,
                        circleRadius,
                        activeCirclePaint
                    )
                    circleRectF.left =
                        circleRectF.left.plus(circleRadius * 2 + circleGap)
                }
            }

            (0 until digitsCount - text.length).forEach { _ ->
                canvas.drawCircle(
                    circleRectF.left.plus(circleRadius),
                    circleRectF.top,
                    circleRadius,
                    circlePaint
                )
                circleRectF.left =
                    circleRectF.left.plus(circleRadius * 2 + circleGap)
            }
        }
        // Text is drawn after the dots, so visible digits appear over them.
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        circleRectF.top = height / 2F
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // editableText is null while the held text is not editable, hence the safe calls.
        beforeDeletion = ""
        editableText?.clearSpans()
        editableText?.clear()
        super.setText(text, type)
    }
}
