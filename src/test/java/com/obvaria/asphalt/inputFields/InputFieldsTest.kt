/*
 * Checks the Asphalt input views under Robolectric. The OTP view fills four pins and tells its
 * listener whether the pin is complete. The phone view keeps only digits, at most 17 of them,
 * behind a default "+62" code, and shows or hides an error label. The currency view puts "Rp " and
 * dot grouping on at most 9 digits and reports the grouped amount. Each test drives a fresh view
 * through its public calls, or through its inner EditText as typing would.
 */
package com.obvaria.asphalt.inputFields

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.obvaria.asphalt.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The input rules the login (OTP, phone) and top-up (currency) screens rely on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InputFieldsTest {
  /**
   * The Application is wrapped in the app theme, so the views' layouts can resolve their themed
   * attributes when inflated.
   */
  private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.telvazo.android.R.style.AppTheme)

  @Test
  fun otpFillsOnePinPerDigitAndReportsCompletionOnce() {
    val otp = AsphaltOtpInputView(context, null)
    val events = mutableListOf<String>()
    otp.otpChangedListener = object : OtpChangedListener {
      override fun onPinIncomplete() { events += "incomplete" }
      override fun onPinComplete(pin: String) { events += pin }
    }
    // Records the latest event after each digit: digits 1 to 3 leave the pin incomplete, and the
    // fourth completes "1234". The fifth finds no free pin, so the pin stays "1234".
    val lastAfterEach = "12345".map { otp.appendDigit(it.toString()); events.last() }
    assertEquals(listOf("incomplete", "incomplete", "incomplete", "1234", "1234"), lastAfterEach)
    assertEquals("1234", otp.getOtp())
    // Five digits fill the four pins as 9876, and removing one leaves 987.
    otp.setOtp("98765")
    otp.removeLastDigit()
    assertEquals("987", otp.getOtp())
    // There is one TextView per pin, and the emptied fourth pin shows an empty text.
    val pins = otp.findViewById<LinearLayout>(R.id.ll_digits_container)
    assertEquals(listOf("9", "8", "7", ""), (0 until pins.childCount).map { (pins.getChildAt(it) as TextView).text.toString() })
  }

  @Test
  fun otpReportsACompletePinOnce() {
    val otp = AsphaltOtpInputView(context, null)
    val completed = mutableListOf<String>()
    otp.otpChangedListener = object : OtpChangedListener {
      override fun onPinIncomplete() {}
      override fun onPinComplete(pin: String) { completed += pin }
    }
    otp.setOtp("1234")
    // Filling all four pins in one call completes the pin exactly one time.
    assertEquals(listOf("1234"), completed)
  }

  @Test
  fun phoneKeepsDigitsOnlyAndPrefixesTheDefaultCountryCode() {
    val phone = AsphaltPhoneNumberInputView(context, null)
    // Only digits are kept, and a leading 62 in the input stays part of the number, so the full
    // number carries the code twice.
    phone.setPhoneNumber("+62 812-3456 789")
    assertEquals("628123456789", phone.getPhoneNumberWithoutCountryCode())
    assertEquals("+62", phone.getCountryCode())
    assertEquals("+62628123456789", phone.getPhoneNumber())
    phone.setPhoneNumber("1234567890123456789012")
    assertEquals(17, phone.getPhoneNumberWithoutCountryCode().length)
    phone.showError("Invalid number")
    assertEquals(View.VISIBLE, phone.findViewById<View>(R.id.tv_error).visibility)
    phone.hideError()
    assertEquals(View.GONE, phone.findViewById<View>(R.id.tv_error).visibility)
  }

  @Test
  fun currencyGroupsRupiahAsTypedAndCapsTheDigits() {
    val amount = AsphaltCurrencyInputView(context, null)
    val reported = mutableListOf<String>()
    amount.setOnTextChangeListener { reported += it }
    val field = amount.findViewById<EditText>(R.id.v_input)
    "15000".forEach { field.text.append(it) }
    assertEquals("Rp 15.000", field.text.toString())
    assertEquals("15.000", amount.getText())
    assertEquals("15000", reported.last().filter(Char::isDigit))
    "123456789".forEach { field.text.append(it) }
    assertEquals("Rp 150.001.234", field.text.toString())
    // A field that holds only the prefix is emptied.
    field.setText("Rp ")
    assertEquals("", field.text.toString())
  }

  @Test
  fun currencyReportsTheAmountShownAndNothingOnceCleared() {
    val amount = AsphaltCurrencyInputView(context, null)
    val reported = mutableListOf<String>()
    amount.setOnTextChangeListener { reported += it }
    val field = amount.findViewById<EditText>(R.id.v_input)
    "15000".forEach { field.text.append(it) }
    assertEquals("15.000", reported.last())
    // Clearing the field reports an empty string.
    field.setText("")
    assertEquals("", reported.last())
  }
}
