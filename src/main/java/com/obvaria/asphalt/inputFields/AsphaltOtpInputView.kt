/*
 * An OTP entry widget that keeps the typed code in one EditText and mirrors each character into
 * its own digit TextView. Every text change, whether typed or made through appendDigit,
 * removeLastDigit, setOtp or clearOtp, reaches the TextWatcher, which refreshes the digit boxes
 * and then tells otpChangedListener whether the code is complete. Setting numberOfOtpDigits
 * rebuilds the boxes, the length filter and the watcher. A single CountDownTimer drives the timer
 * text, while showError, hideError and startTimer switch the timer area, error text and CTA button
 * between their states.
 */
package com.obvaria.asphalt.inputFields

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obvaria.asphalt.R
import com.obvaria.asphalt.buttons.AsphaltButton
import com.obvaria.asphalt.keyboard.showKeyboard
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeInvisible
import com.obvaria.asphalt.utils.makeVisible
import java.util.Locale
import java.util.concurrent.TimeUnit

class AsphaltOtpInputView : FrameLayout {

    /**
     * The layout is inflated first because the attribute read below goes through the
     * numberOfOtpDigits setter, and that setter looks up child views.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.asphalt_otp_input_view, this)

        val typedArray: TypedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.AsphaltOtpInputView, 0, 0
            )
        // Assigning through the setter already runs setUpOtpInputView, so the call below rebuilds
        // a second time. That is harmless because setup clears the list, removes old children and
        // removes the old watcher. The default is 4 when the attribute is absent.
        numberOfOtpDigits = typedArray.getInt(R.styleable.AsphaltOtpInputView_no_of_otp_digits, 4)
        typedArray.recycle()

        setUpOtpInputView()
    }

    /**
     * There is one box per digit, and index i shows character i of the EditText text.
     */
    private val pinTextViews = mutableListOf<TextView>()
    var otpChangedListener: OtpChangedListener? = null
    /**
     * Only one timer is kept, and startTimer cancels it before replacing it.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * The watcher is kept so a rebuild can remove it. Without that, each setup would add another
     * watcher and every change would notify the listener several times.
     */
    private var otpTextWatcher: TextWatcher? = null
    var btnCtaClickListener: (() -> Unit)? = null
    var countDownFinishListener: (() -> Unit)? = null

    /**
     * Changing this rebuilds the boxes and the input filter, but the text already entered is not
     * re-rendered until it next changes.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var numberOfOtpDigits: Int = 4
        set(value) {
            field = value
            setUpOtpInputView()
        }

    /**
     * This text is copied to the button only when showCtaButton or showError runs, so changing it
     * later does not update a button that is already visible.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var btnCtaText: String = "Retry"

    /**
     * Hours are computed only to be subtracted and are not shown. For example, 125000 ms gives
     * minutes 2 and seconds 5, which formats as "02:05". Seconds truncate, so 1999 ms shows
     * "00:01". Locale.ENGLISH keeps ASCII digits whatever the device locale.
     */
    private fun getFormattedTime(timeInMillis: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(timeInMillis)
        val minutes =
            TimeUnit.MILLISECONDS.toMinutes(timeInMillis - TimeUnit.HOURS.toMillis(hours))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(
            timeInMillis - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes)
        )
        return String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
    }

    /**
     * The cursor is pinned to the end so new input always appends. Boxes past the text length are
     * blanked. Boxes are only ever set selected here, and clearing that state is left to the focus
     * listener.
     */
    private fun setPinText(charSequence: Editable, list: List<TextView>) {
        val start = charSequence.length
        findViewById<EditText>(R.id.et_input).setSelection(start)

        for (i in 0 until numberOfOtpDigits) {
            if (charSequence.length > i) {
                val digit = charSequence[i].toString()
                list[i].text = digit
            } else {
                list[i].text = ""
            }

            if (findViewById<EditText>(R.id.et_input).hasFocus()) {
                list[i].isSelected = true
            }
        }
    }

    private fun setUpOtpInputView() {
        // LengthFilter caps input at the digit count, so extra typed, pasted or appended
        // characters are dropped.
        findViewById<EditText>(R.id.et_input).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(numberOfOtpDigits))

        pinTextViews.clear()

        if (findViewById<LinearLayout>(R.id.ll_digits_container).childCount > 0) {
            findViewById<LinearLayout>(R.id.ll_digits_container).removeAllViews()
        }
        for (i in 0 until numberOfOtpDigits) {
            val textView = LayoutInflater
                .from(context)
                .inflate(R.layout.item_otp_input_pin_text, findViewById<LinearLayout>(R.id.ll_digits_container), false) as TextView
            findViewById<LinearLayout>(R.id.ll_digits_container).addView(textView)
            pinTextViews.add(textView)
        }

        // Gaining or losing focus marks all the boxes selected or unselected together.
        findViewById<EditText>(R.id.et_input).onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            updateSelectedState(hasFocus, pinTextViews)
        }

        otpTextWatcher?.let { findViewById<EditText>(R.id.et_input).removeTextChangedListener(it) }
        otpTextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                setPinText(s, pinTextViews)
                triggerPinListener()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
        findViewById<EditText>(R.id.et_input).addTextChangedListener(otpTextWatcher)
    }

    /**
     * Each text change fires exactly one callback while the length is at or below
     * numberOfOtpDigits. With 4 digits, "12" fires onPinIncomplete and "1234" fires onPinComplete.
     * A longer text fires neither.
     */
    private fun triggerPinListener() {
        val pin = getOtp()
        if (pin.length == numberOfOtpDigits) {
            otpChangedListener?.onPinComplete(pin)
        }
        if (pin.length < numberOfOtpDigits) {
            otpChangedListener?.onPinIncomplete()
        }
    }

    /**
     * The cursor is moved back to the end after the selection update.
     */
    private fun updateSelectedState(hasFocus: Boolean, list: List<TextView>) {
        findViewById<EditText>(R.id.et_input).movementMethod = null
        val selectionEnd = findViewById<EditText>(R.id.et_input).text.length
        for (i in 0 until numberOfOtpDigits) {
            val digitView = list[i]
            digitView.isSelected = hasFocus
        }
        findViewById<EditText>(R.id.et_input).setSelection(selectionEnd)
        // The EditText's focus change is forwarded to any listener set on this view, with this
        // view as the source.
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(this, hasFocus)
        }
    }

    /**
     * This stops the countdown without calling countDownFinishListener. The flag chooses whether
     * the remaining time stays visible.
     */
    fun cancelTimer(showTimeAfterComplete: Boolean = true) {
        countdownTimer?.cancel()

        findViewById<ProgressBar>(R.id.pb_timer).makeInvisible()
        if (showTimeAfterComplete) {
            findViewById<View>(R.id.ll_timer_container).makeVisible()
            findViewById<TextView>(R.id.tv_timer_text).makeVisible()
        } else {
            findViewById<View>(R.id.ll_timer_container).makeInvisible()
            findViewById<TextView>(R.id.tv_timer_text).makeInvisible()
        }
    }

    fun hideError() {
        pinTextViews.forEach {
            it.setTextColor(ContextCompat.getColor(context, R.color.asphalt_black_100))
        }
        findViewById<View>(R.id.ll_timer_container).makeVisible()
        findViewById<TextView>(R.id.btn_cta).makeInvisible()
        findViewById<TextView>(R.id.tv_error).makeInvisible()
    }

    /**
     * A touch down anywhere on the widget focuses the EditText and opens the keyboard, and the
     * event is consumed. Other actions fall through to the default handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                findViewById<EditText>(R.id.et_input).requestFocus()
                context.showKeyboard(findViewById<EditText>(R.id.et_input))
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * This goes through setText, so the watcher fires and the listener sees an incomplete code.
     */
    fun removeLastDigit() {
        val current = findViewById<EditText>(R.id.et_input).text.toString()
        if (current.isEmpty()) {
            return
        }
        findViewById<EditText>(R.id.et_input).setText(current.substring(0, current.length - 1))
    }

    fun showCtaButton() {
        findViewById<TextView>(R.id.btn_cta).text = btnCtaText
        findViewById<TextView>(R.id.btn_cta).makeVisible()
    }

    /**
     * Each call replaces the button's click handler. The handler reads btnCtaClickListener at
     * click time, so reassigning it later still takes effect.
     */
    fun showError(errorText: String) {
        findViewById<View>(R.id.ll_timer_container).makeGone()
        findViewById<TextView>(R.id.btn_cta).makeVisible()
        findViewById<TextView>(R.id.tv_error).makeVisible()

        pinTextViews.forEach {
            it.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.asphalt_red_60
                )
            )
        }

        findViewById<TextView>(R.id.btn_cta).text = btnCtaText
        findViewById<TextView>(R.id.btn_cta).setOnClickListener {
            btnCtaClickListener?.invoke()
        }
        findViewById<TextView>(R.id.tv_error).text = errorText
    }

    /**
     * Returning false shows a child's pressed state at once instead of waiting to see whether a
     * scroll begins.
     */
    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }

    /**
     * The UI is reset to timer mode, and any running timer is cancelled first so two timers never
     * write to the same text.
     */
    fun startTimer(
        timeInMillis: Long,
        intervalInMillis: Long = 1000L,
        showTimeAfterComplete: Boolean = true
    ) {
        findViewById<TextView>(R.id.btn_cta).makeInvisible()
        findViewById<TextView>(R.id.tv_error).makeInvisible()
        findViewById<View>(R.id.ll_timer_container).makeVisible()
        findViewById<ProgressBar>(R.id.pb_timer).makeVisible()
        findViewById<TextView>(R.id.tv_timer_text).makeVisible()

        countdownTimer?.cancel()
        countdownTimer = getTimer(timeInMillis, intervalInMillis, showTimeAfterComplete)
        countdownTimer?.start()
    }

    private fun getTimer(
        timeInMillis: Long,
        intervalInMillis: Long,
        showTimeAfterComplete: Boolean
    ): CountDownTimer {
        return object : CountDownTimer(timeInMillis, intervalInMillis) {
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_timer_text).text = getFormattedTime(millisUntilFinished)
            }

            /**
             * The text is forced to "00:00" because the last tick can land before zero, then the
             * visibility follows showTimeAfterComplete.
             */
            override fun onFinish() {
                findViewById<TextView>(R.id.tv_timer_text).text = getFormattedTime(0L)

                findViewById<ProgressBar>(R.id.pb_timer).makeInvisible()

                if (showTimeAfterComplete) {
                    findViewById<View>(R.id.ll_timer_container).makeVisible()
                    findViewById<TextView>(R.id.tv_timer_text).makeVisible()
                } else {
                    findViewById<View>(R.id.ll_timer_container).makeInvisible()
                    findViewById<TextView>(R.id.tv_timer_text).makeInvisible()
                }
                countDownFinishListener?.invoke()
            }
        }
    }

    /**
     * Characters past the digit limit are dropped by the length filter, and the change reaches the
     * watcher.
     */
    fun appendDigit(digit: String) {
        findViewById<EditText>(R.id.et_input).setText(findViewById<EditText>(R.id.et_input).text.append(digit))
    }

    fun clearOtp() {
        findViewById<EditText>(R.id.et_input).setText("")
    }

    /**
     * After this, focusing the field no longer brings up the soft input, so digits would be fed
     * through appendDigit and removeLastDigit.
     */
    fun disableSystemKeyboard() {
        findViewById<EditText>(R.id.et_input).showSoftInputOnFocus = false
    }

    fun getOtp() = findViewById<EditText>(R.id.et_input).text.toString()

    fun hideCtaButton() {
        findViewById<TextView>(R.id.btn_cta).makeInvisible()
    }

    /**
     * Input is cut to the digit count. For example, "123456" with 4 digits becomes "1234", and an
     * empty sequence clears the code.
     */
    fun setOtp(otp: CharSequence) {
        findViewById<EditText>(R.id.et_input).setText(otp.subSequence(0, minOf(otp.length, numberOfOtpDigits)))
    }
}
