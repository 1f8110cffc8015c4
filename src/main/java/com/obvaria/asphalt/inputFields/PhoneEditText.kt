/*
 * A phone-number field that accepts only digits, up to 17 characters, and shows a done action on
 * the keyboard. On each text change it reports the text and shows a clear icon on the right only
 * while the text is not blank. Tapping that icon empties the field, and the resulting change hides
 * the icon again. All other touches, and every touch while no icon is shown, go to the normal
 * EditText handling.
 */
package com.obvaria.asphalt.inputFields

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import com.obvaria.asphalt.R

internal class PhoneEditText(context: Context, attrs: AttributeSet?) :
        AppCompatEditText(context, attrs) {

    var onPhoneNumberChangedListener: ((String) -> Unit)? = null

    init {
        inputType = InputType.TYPE_CLASS_PHONE
        // The key listener limits typed characters to the ten digits, even though the phone input
        // type would also offer symbols.
        keyListener = DigitsKeyListener.getInstance("0123456789")

        // Input beyond 17 characters, whether typed or pasted, is cut off by the length filter.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(17))

        imeOptions = EditorInfo.IME_ACTION_DONE

        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)

        addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) {}

                    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                        onPhoneNumberChangedListener?.invoke(text.toString())

                        if (text.isNullOrBlank()) {
                            // A resource id of 0 means no drawable, so this removes every compound
                            // drawable.
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        } else {
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.asphalt_ic_clear, 0)
                        }
                    }
                }
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (compoundDrawables[2] == null) {
            return super.onTouchEvent(event)
        }
        // The tap only counts on ACTION_DOWN within the fuzzed icon area. It clears the field and
        // returns false, leaving the gesture unconsumed.
        if (!text.isNullOrEmpty() && isCompoundDrawableClicked(DrawableType.RIGHT, this, compoundDrawables[2], event)) {
            setText("")
            return false
        }
        return super.onTouchEvent(event)
    }
}
