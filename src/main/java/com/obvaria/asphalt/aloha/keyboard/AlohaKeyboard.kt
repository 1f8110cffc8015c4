/*
 * Numeric keypad that stands in for the soft keyboard of one edit text. Click listeners are set
 * once in init and read the current keyPressedListener at tap time, so each show() call only swaps
 * the callback and restyles the keys for the mode. init ends with makeGone, and hide() changes
 * visibility only, keeping both the listener and the edit text's setting.
 */
package com.obvaria.asphalt.aloha.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaKeyboardBinding
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible

/**
 * In-app numeric keypad. show() binds it to an edit text (whose soft keyboard it replaces) and
 * reports each key press; hide() takes it off screen.
 */
class AlohaKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = AsphaltAlohaKeyboardBinding.inflate(LayoutInflater.from(context), this, true)

    private var keyPressedListener: ((Key) -> Unit)? = null

    init {
        with(binding) {
            val keys = mapOf(
                key1 to Key.KEY_1, key2 to Key.KEY_2, key3 to Key.KEY_3, key4 to Key.KEY_4,
                key5 to Key.KEY_5, key6 to Key.KEY_6, key7 to Key.KEY_7, key8 to Key.KEY_8,
                key9 to Key.KEY_9, key11 to Key.KEY_0, keyDelete to Key.KEY_DELETE,
                keyOperatorAdd to Key.KEY_OPERATOR_ADD, keyOperatorSubtract to Key.KEY_OPERATOR_SUBTRACT,
                keyOperatorMultiply to Key.KEY_OPERATOR_MULTIPLY, keyOperatorDivide to Key.KEY_OPERATOR_DIVIDE
            )
            // Taps before the first show() report nothing because the listener is still null.
            keys.forEach { (view, key) -> view.setOnClickListener { keyPressedListener?.invoke(key) } }
            // key10 is left out of the map since it only reports KEY_000; in BASIC mode show()
            // blanks and disables it.
            key10.setOnClickListener { keyPressedListener?.invoke(Key.KEY_000) }
        }
        makeGone()
    }

    fun show(keyboardType: KeyboardType, editText: EditText, keyPressedListener: (Key) -> Unit) {
        this.keyPressedListener = keyPressedListener
        // Stops the system keyboard from opening when the edit text gains focus; hide() does not
        // turn it back on.
        editText.showSoftInputOnFocus = false
        val calculator = keyboardType == KeyboardType.CALCULATOR
        with(binding) {
            key10.text = if (calculator) Key.KEY_000.value else ""
            key10.isEnabled = calculator
            key11.text = Key.KEY_0.value
            listOf<View>(keyOperatorAdd, keyOperatorSubtract, keyOperatorMultiply, keyOperatorDivide)
                .forEach { it.visibility = if (calculator) View.VISIBLE else View.GONE }
        }
        makeVisible()
    }

    fun hide() {
        makeGone()
    }
}
