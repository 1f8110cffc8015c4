/*
 * A numeric keypad view that inflates its own layout and reports each tapped key to a caller as a
 * Key value. Each constructor runs init, which inflates the layout and routes every key's clicks
 * to onClick. show must be called before any key is tapped, because it sets the lateinit
 * keyboardType and keyPressedListener that onClick reads. show also sets the operator column's
 * visibility and the labels of key_10 and key_11 for the chosen type. On an operator tap, onClick
 * highlights the tapped operator and unhighlights the other three; unhighlightAllOperators clears
 * all four.
 */
package com.obvaria.asphalt.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obvaria.asphalt.R
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible

class NumericKeyboard : FrameLayout, View.OnClickListener {

    /**
     * Holds the sixteen clickable views: keys 1 to 11, the delete key and the four operator
     * containers, all wired to onClick in init.
     */
    private lateinit var allKeys: Array<View>
    private lateinit var keyboardType: KeyboardType

    /**
     * Set only in show; a tap on key_1 to key_9, key_11, delete or an operator before show throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var keyPressedListener: ((key: Key) -> Unit)

    /**
     * Every constructor calls init, so the layout is inflated and wired whichever constructor the
     * framework uses.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * It can be called again to switch type, because each call replaces the listener and resets
     * the dynamic keys. The long-press handler returns true even when deleteKeyLongPressListener
     * is null, so the long press is always consumed.
     */
    fun show(keyboardType: KeyboardType,
             keyPressedListener: ((key: Key) -> Unit), deleteKeyLongPressListener: (() -> Unit)? = null) {
        findViewById<LinearLayout>(R.id.keyboard_root_container).makeVisible()
        this.keyboardType = keyboardType
        this.keyPressedListener = keyPressedListener

        findViewById<RelativeLayout>(R.id.key_del).setOnLongClickListener {
            deleteKeyLongPressListener?.invoke()
            true
        }

        // keyboardType is assigned above because both of these calls read it.
        enableCalculatorModeIfRequired()
        initDynamicKeys()
    }

    /**
     * The operator column is shown only for AMOUNT_WITH_CALCULATOR and is gone for every other
     * type, so operator keys cannot be tapped outside calculator mode.
     */
    private fun enableCalculatorModeIfRequired() {
        when (keyboardType) {
            KeyboardType.AMOUNT_WITH_CALCULATOR -> findViewById<LinearLayout>(R.id.operators_column).makeVisible()
            else -> findViewById<LinearLayout>(R.id.operators_column).makeGone()
        }
    }

    /**
     * highlightOperator and unhighlightOperator change only a key's background drawable and text
     * colour; the chosen operator is remembered by the listener, not by this view.
     */
    private fun highlightOperator(background: View, operator: Button) {
        background.setBackgroundResource(R.drawable.asphalt_numeric_keyboard_operator_selected)
        operator.setTextColor(ContextCompat.getColor(context, R.color.operator_disabled))
    }

    private fun unhighlightOperator(background: View, operator: Button) {
        background.setBackgroundResource(R.drawable.asphalt_numeric_keyboard_operator_unselected)
        operator.setTextColor(ContextCompat.getColor(context, R.color.operator_selected))
    }

    private fun init() {
        // The layout is inflated into this view first, so the findViewById calls below can resolve
        // the keys from its children.
        inflate(context, R.layout.asphalt_numeric_keyboard, this)

        allKeys = arrayOf(findViewById(R.id.key_1), findViewById(R.id.key_2),
                findViewById(R.id.key_3), findViewById(R.id.key_4),
                findViewById(R.id.key_5), findViewById(R.id.key_6),
                findViewById(R.id.key_7), findViewById(R.id.key_8),
                findViewById(R.id.key_9), findViewById(R.id.key_10),
                findViewById(R.id.key_11), findViewById(R.id.key_del),
                findViewById(R.id.operator_plus_container),
                findViewById(R.id.operator_minus_container),
                findViewById(R.id.operator_divide_container),
                findViewById(R.id.operator_multiply_container)
        )

        for (key in allKeys) {
            key.setOnClickListener(this)
        }
    }

    /**
     * The PIN branch disables key_10, so it is re-enabled first; otherwise a later show with
     * another type would leave it disabled. For example, PIN gives a blank, disabled key_10 and a
     * "0" on key_11, while PHONE_NUMBER gives "+" and "0".
     */
    @SuppressLint("SetTextI18n")
    private fun initDynamicKeys() {
        findViewById<TextView>(R.id.key_10).isEnabled = true
        when (keyboardType) {
            KeyboardType.AMOUNT, KeyboardType.AMOUNT_WITH_CALCULATOR -> {
                findViewById<TextView>(R.id.key_10).text = "0"
                findViewById<TextView>(R.id.key_11).text = "000"
            }
            KeyboardType.PIN -> {
                findViewById<TextView>(R.id.key_10).run {
                    isEnabled = false
                    this.text = ""
                }
                findViewById<TextView>(R.id.key_11).text = "0"
            }
            KeyboardType.PHONE_NUMBER -> {
                findViewById<TextView>(R.id.key_10).text = "+"
                findViewById<TextView>(R.id.key_11).text = "0"
            }
        }
    }

    /**
     * Keys 1 to 9 map straight to Key values; key_10 and key_11 are chosen from keyboardType so
     * their Key matches the label set by initDynamicKeys.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.key_1 -> keyPressedListener.invoke(Key.KEY_1)
            R.id.key_2 -> keyPressedListener.invoke(Key.KEY_2)
            R.id.key_3 -> keyPressedListener.invoke(Key.KEY_3)
            R.id.key_4 -> keyPressedListener.invoke(Key.KEY_4)
            R.id.key_5 -> keyPressedListener.invoke(Key.KEY_5)
            R.id.key_6 -> keyPressedListener.invoke(Key.KEY_6)
            R.id.key_7 -> keyPressedListener.invoke(Key.KEY_7)
            R.id.key_8 -> keyPressedListener.invoke(Key.KEY_8)
            R.id.key_9 -> keyPressedListener.invoke(Key.KEY_9)
            // In PHONE_NUMBER key_10 reports KEY_PLUS, and in the amount types it reports KEY_0;
            // in PIN it is disabled and blank.
            R.id.key_10 -> {
                if (keyboardType == KeyboardType.PHONE_NUMBER)
                    keyPressedListener.invoke(Key.KEY_PLUS)
                else
                    keyPressedListener.invoke(Key.KEY_0)
            }
            // Both amount types report KEY_000 to match the "000" label; PIN and PHONE_NUMBER
            // report KEY_0.
            R.id.key_11 -> {
                if (keyboardType == KeyboardType.AMOUNT || keyboardType == KeyboardType.AMOUNT_WITH_CALCULATOR)
                    keyPressedListener.invoke(Key.KEY_000)
                else
                    keyPressedListener.invoke(Key.KEY_0)
            }
            R.id.key_del -> keyPressedListener.invoke(Key.KEY_DELETE)
            // Each operator branch calls the listener first, then highlights the tapped operator
            // and unhighlights the other three, so only the last-tapped operator stays
            // highlighted.
            R.id.operator_plus_container -> {
                keyPressedListener.invoke(Key.KEY_OPERATOR_PLUS)
                highlightOperator(findViewById(R.id.operator_plus_background), findViewById(R.id.operator_plus))
                unhighlightOperator(findViewById(R.id.operator_minus_background), findViewById(R.id.operator_minus))
                unhighlightOperator(findViewById(R.id.operator_divide_background), findViewById(R.id.operator_divide))
                unhighlightOperator(findViewById(R.id.operator_multiply_background), findViewById(R.id.operator_multiply))
            }
            R.id.operator_minus_container -> {
                keyPressedListener.invoke(Key.KEY_OPERATOR_MINUS)
                highlightOperator(findViewById(R.id.operator_minus_background), findViewById(R.id.operator_minus))
                unhighlightOperator(findViewById(R.id.operator_plus_background), findViewById(R.id.operator_plus))
                unhighlightOperator(findViewById(R.id.operator_divide_background), findViewById(R.id.operator_divide))
                unhighlightOperator(findViewById(R.id.operator_multiply_background), findViewById(R.id.operator_multiply))
            }
            R.id.operator_divide_container -> {
                keyPressedListener.invoke(Key.KEY_OPERATOR_DIVIDE)
                highlightOperator(findViewById(R.id.operator_divide_background), findViewById(R.id.operator_divide))
                unhighlightOperator(findViewById(R.id.operator_minus_background), findViewById(R.id.operator_minus))
                unhighlightOperator(findViewById(R.id.operator_plus_background), findViewById(R.id.operator_plus))
                unhighlightOperator(findViewById(R.id.operator_multiply_background), findViewById(R.id.operator_multiply))
            }
            R.id.operator_multiply_container -> {
                keyPressedListener.invoke(Key.KEY_OPERATOR_MULTIPLY)
                highlightOperator(findViewById(R.id.operator_multiply_background), findViewById(R.id.operator_multiply))
                unhighlightOperator(findViewById(R.id.operator_minus_background), findViewById(R.id.operator_minus))
                unhighlightOperator(findViewById(R.id.operator_divide_background), findViewById(R.id.operator_divide))
                unhighlightOperator(findViewById(R.id.operator_plus_background), findViewById(R.id.operator_plus))
            }
        }
    }

    /**
     * Clears all four highlights, for example after a calculation ends, since nothing in onClick
     * clears the highlight once it is set.
     */
    fun unhighlightAllOperators() {
        unhighlightOperator(findViewById(R.id.operator_plus_background), findViewById(R.id.operator_plus))
        unhighlightOperator(findViewById(R.id.operator_minus_background), findViewById(R.id.operator_minus))
        unhighlightOperator(findViewById(R.id.operator_divide_background), findViewById(R.id.operator_divide))
        unhighlightOperator(findViewById(R.id.operator_multiply_background), findViewById(R.id.operator_multiply))
    }
}
