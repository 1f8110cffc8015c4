/*
 * Collects a four-character PIN: one EditText takes the input, and each of four cell views mirrors
 * one character. The EditText's text watcher keeps the caret at the end, refills the cells and
 * tells onPinEnteredListener whether the PIN is complete. A touch anywhere on the view focuses the
 * EditText and raises the soft keyboard. Focus changes are passed on to this view's own focus
 * listener.
 */
package com.telvazo.android.auth.ui

import app.support.AuthuiPinViewBinding
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import com.telvazo.android.R

class AuthPinEntryView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
  var onPinEnteredListener: OnPinEnteredListener? = null
  // The loops index otpViews with 0 until OTP_SIZE, so this must equal the number of cells, which
  // is four.
  private val OTP_SIZE = 4
  private lateinit var binding: AuthuiPinViewBinding

  init {
    initView()
  }

  private fun initView() {
    val view = LayoutInflater.from(context).inflate(R.layout.authui_pin_view, this, false)
    addView(view)

    binding = AuthuiPinViewBinding.bind(view)

    val otpViews =
        listOf(
            binding.authuiPinTextFirst,
            binding.authuiPinTextSecond,
            binding.authuiPinTextThird,
            binding.authuiPinTextFourth)

    binding.authuiOtpEditText.apply {
      setOnFocusChangeListener { _, hasFocus ->
        setMovementMethod(null)
        val length = text.length
        for (i in 0 until OTP_SIZE) {
          otpViews[i].isSelected = hasFocus
        }
        binding.authuiOtpEditText.setSelection(length)
        this@AuthPinEntryView.onFocusChangeListener?.onFocusChange(this@AuthPinEntryView, hasFocus)
      }
      addTextChangedListener(
          object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
              val length = s.length
              binding.authuiOtpEditText.setSelection(length)

              for (i in 0 until OTP_SIZE) {
                // For s = "27" the cells read "2", "7", "", "".
                if (s.length > i) {
                  otpViews[i].text = s[i].toString()
                } else {
                  otpViews[i].text = ""
                }
                if (binding.authuiOtpEditText.hasFocus()) otpViews[i].isSelected = true
              }

              val listener = onPinEnteredListener

              // Length 4 gives onPinEntered with the whole text, 0 to 3 gives onPinIncomplete, and
              // longer text gives neither.
              if (length == OTP_SIZE) {
                listener?.onPinEntered(s.toString())
              }

              if (length < OTP_SIZE) {
                listener?.onPinIncomplete()
              }
            }
          })
    }
  }

  override fun shouldDelayChildPressedState(): Boolean {
    return false
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_DOWN) {
      binding.authuiOtpEditText.requestFocus()
      val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.showSoftInput(binding.authuiOtpEditText, 0)
      // Consuming ACTION_DOWN makes the rest of the gesture come to this view instead of its
      // children.
      return true
    }
    return super.onTouchEvent(event)
  }

  fun openKeyboardForInput() {
    // The keyboard is requested only when focus was actually granted.
    if (binding.authuiOtpEditText.requestFocus()) {
      val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.showSoftInput(binding.authuiOtpEditText, InputMethodManager.SHOW_IMPLICIT)
    }
  }

  fun addPinEnteredListener(pinEnteredListener: OnPinEnteredListener) {
    onPinEnteredListener = pinEnteredListener
  }

  fun getOtp(): String {
    return binding.authuiOtpEditText.text.toString()
  }

  fun setOtp(otp: CharSequence) {
    // Keeps the first OTP_SIZE characters; subSequence throws IndexOutOfBoundsException for
    // shorter input.
    binding.authuiOtpEditText.setText(otp.subSequence(0, OTP_SIZE))
  }

  fun clearOtp() {
    // Goes through the text watcher, so the cells blank out and onPinIncomplete fires.
    binding.authuiOtpEditText.setText("")
  }
}
