/*
 * A FrameLayout that wraps an inflated pin edit text inside an input field and adds a timer and an
 * action button that take turns in the same slot. addKeyboard inflates a keypad into the
 * activity's content view, and a global focus listener then shows or hides that keypad as the pin
 * edit text gains or loses focus. The listener is registered on attach and removed on detach, and
 * the timer runnable is removed on detach too. startTimer posts a runnable that counts down,
 * redraws the timer text, and calls timerCompletionListener at zero. While the timer has
 * accessibility focus, it also speaks the remaining time every five seconds.
 */
package com.obvaria.asphalt.aloha.inputfield

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import android.widget.FrameLayout

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat

import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.button.AlohaButton
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaPinInputFieldBinding
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaPinInputFieldTimerBinding
import com.obvaria.asphalt.aloha.databinding.AsphaltAlohaPinInputfieldKeyboardBinding
import com.obvaria.asphalt.aloha.extensions.getStringViaResources
import com.obvaria.asphalt.utils.makeGone
import com.obvaria.asphalt.utils.makeVisible
import com.obvaria.asphalt.aloha.keyboard.AlohaKeyboard
import com.obvaria.asphalt.aloha.keyboard.Key
import com.obvaria.asphalt.aloha.keyboard.KeyboardType
import com.obvaria.asphalt.aloha.utils.formatToTime
import com.obvaria.asphalt.aloha.utils.makeAnnouncement
import com.obvaria.asphalt.aloha.utils.TimeDuration

class AlohaPinInputField @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleRes: Int = 0
) : FrameLayout(context, attributeSet, defStyleRes) {

  /**
   * Remaining countdown in milliseconds, shared by the runnable, the announcements and the timer's
   * content description.
   */
  private var timerDuration: Long = 0
  /**
   * Set only by addKeyboard, so toggleKeyboard does nothing until a keypad exists.
   */
  private var showKeyboard = false
  private var timerRunnable: Runnable? = null
  private var focusListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null
  /**
   * Toggled by the timer's accessibility delegate; announceTimer speaks only while this is true.
   */
  private var isPinInputTimerAccessibilityFocused = false

  /**
   * Created on first access; startTimer calls hideAction, which forces it into existence even if
   * no action is ever shown.
   */
  private val pinInputAction: AlohaButton by lazy {
    AlohaButton(context).apply {
      id = R.id.pin_input_action
      init(AlohaButton.ButtonType.TERTIARY_POSITIVE_TINY, "")
    }
  }

  private val pinInputTimer: AsphaltAlohaPinInputFieldTimerBinding by lazy {
    // Inflated with attachToRoot false, so it is not added to this layout by inflation itself.
    AsphaltAlohaPinInputFieldTimerBinding.inflate(LayoutInflater.from(context), this, false)
  }

  /**
   * The two-argument inflate attaches the layout to this FrameLayout.
   */
  private val binding =
    AsphaltAlohaPinInputFieldBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Measured in seconds: with 5, announcements fire at 15, 10, 5 and 0 seconds left.
   */
  private val accessibilityTimerAnnouncementInterval = 5L

  /**
   * @return lambda for callers to receive the current pin value as param
   */
  var pinChangeListener: ((String) -> Unit) = {}
    set(value) {
      // The backing field keeps the lambda for the getter, and the edit text gets the same lambda
      // so it fires on each pin change.
      field = value
      binding.pinInputEditText.pinChangeListener = value
    }

  /**
   * @return lambda for callers to provide complete pin value as param
   */
  var pinCompletionListener: ((String) -> Unit) = {}
    set(value) {
      field = value
      binding.pinInputEditText.pinInputCompletionListener = pinCompletionListener
    }

  /**
   * @return lambda for callers to provide timer expiry function
   */
  var timerCompletionListener: (() -> Unit) = {}

  /**
   * handleClick edits whatever this references, so reassigning it redirects keypad input away from
   * the pin edit text.
   */
  var editText: EditText = binding.pinInputEditText

  var isRequired: Boolean
    get() = binding.pinInputInputField.isRequired()
    set(value) {
      binding.pinInputInputField.setRequired(value)
    }

  /**
   * Runs after the property initializers above, so binding is already inflated when attributes are
   * applied.
   */
  init {
    initPinInputField(attributeSet)
    binding.pinInputInputField.disableClearButton()
    // Tapping anywhere on the container moves focus to the pin edit text, which in turn can show
    // the keypad.
    setOnClickListener {
      binding.pinInputEditText.requestFocus()
    }
  }

  private fun addListener(input: EditText, pinKeypad: AlohaKeyboard) {
    val listener = object :
      ViewTreeObserver.OnGlobalFocusChangeListener {
      override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // Reacts to any focus change in the window, but only uses whether the pin edit text now
        // has focus.
        toggleKeyboard(binding.pinInputEditText.hasFocus(), pinKeypad)
      }
    }
    focusListener = listener
    // If the view is not yet attached, onAttachedToWindow registers the stored listener instead.
    if (isAttachedToWindow) {
      input.viewTreeObserver.addOnGlobalFocusChangeListener(listener)
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    focusListener?.let { viewTreeObserver.addOnGlobalFocusChangeListener(it) }
  }

  private fun announceTimer(durationInMillis: Long) {
    if (!isPinInputTimerAccessibilityFocused) {
      return
    }

    // Integer division drops leftover milliseconds, for example 9500 ms becomes 9 s.
    val seconds = durationInMillis / 1000

    // Example: 14 s gives 14 % 5 = 4 and is skipped, while 10 s is announced.
    if (seconds % accessibilityTimerAnnouncementInterval != 0L) {
      return
    }

    val timerString = getTimeDurationAccessibilityString(seconds)
    val expiredString = resources.getString(R.string.accessibilityTimerExpired)

    // At zero, the expiry string is spoken instead of a time-left string.
    if (seconds == 0L) {
      context.makeAnnouncement(AlohaPinInputField::class.java, expiredString)
    } else {
      context.makeAnnouncement(AlohaPinInputField::class.java, timerString)
    }
  }

  private fun handleClick(keyValue: Key) {
    when (keyValue) {
      Key.KEY_DELETE -> {
        // Removes the last character, for example "123" becomes "12"; an empty or blank text is
        // left as is.
        if (editText.text.toString().isNotBlank()) {
          val length = editText.text.toString()
          if (length.isNotBlank()) {
            editText.setText(length.substring(0, length.length - 1))
          }
        }
      }

      else -> {
        // Any other key appends its value, so "12" plus a key with value "3" gives "123".
        val updatedString = editText.text.toString() + keyValue.value
        editText.setText(updatedString)
      }
    }
  }

  private fun initPinInputField(attrs: AttributeSet?) {
    val typedArray = context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.AlohaPinInputField,
      0, 0
    )

    // Each value falls back to a default when the attribute is absent: max length 4, password off,
    // required on.
    setMaxLength(typedArray.getInteger(R.styleable.AlohaPinInputField_max_length, 4))

    typedArray.getStringViaResources(R.styleable.AlohaPinInputField_label)?.let { value ->
      setLabel(value)
    }

    binding.pinInputEditText.isPassword =
      typedArray.getBoolean(R.styleable.AlohaPinInputField_password, false)

    typedArray.getStringViaResources(R.styleable.AlohaPinInputField_cta_accessibility_description)
      ?.let { this.setCtaAccessibilityDescription(it) }

    isRequired = typedArray.getBoolean(R.styleable.AlohaPinInputField_required, true)

    // Releases the TypedArray after all attributes have been read.
    typedArray.recycle()
  }

  private fun setPinInputTimerContentDescription() {
    // Skipped at zero, so the last description stays in place once the countdown ends.
    if (timerDuration != 0L) {
      pinInputTimer.root.contentDescription = getTimeDurationAccessibilityString(
        timerDuration / 1000
      )
    }
  }

  private fun toggleKeyboard(hasFocus: Boolean, keyboard: AlohaKeyboard) {
    // When no keypad was added, focus changes leave the keyboard alone.
    if (showKeyboard) {
      if (hasFocus) {
        keyboard.show(KeyboardType.BASIC, binding.pinInputEditText, {
          handleClick(it)
        })
      } else {
        keyboard.hide()
      }
    }
  }

  /**
   * Compose basic keyboard over the view
   * @param activity Activity instance for context and showing keypad
   */
  fun addKeyboard(activity: Activity) {
    // attachToRoot true adds the keypad layout directly into the activity's content view.
    AsphaltAlohaPinInputfieldKeyboardBinding.inflate(
      LayoutInflater.from(activity),
      activity.findViewById<ViewGroup>(android.R.id.content),
      true
    ).run {
      showKeyboard = true
      addListener(this@AlohaPinInputField.binding.pinInputEditText, this.pinKeyboard)
    }
  }

  fun hideError() {
    binding.pinInputInputField.hideError()
    binding.pinInputEditText.hideError()
  }

  fun hideTimer() {
    // Stops pending ticks before hiding, so the countdown does not keep running unseen.
    removeCallbacks(timerRunnable)
    pinInputTimer.root.makeGone()
  }

  override fun onDetachedFromWindow() {
    // Stops ticks and unregisters the focus listener so neither runs after the view leaves the
    // window.
    removeCallbacks(timerRunnable)
    focusListener?.let { viewTreeObserver.removeOnGlobalFocusChangeListener(it) }
    super.onDetachedFromWindow()
  }

  fun showAction(action: String, clickListener: () -> Unit) {
    binding.pinInputInputField.alignViewToInputCenter(pinInputAction)
    // The action and the timer share one slot, so showing the action hides the timer.
    pinInputTimer.root.makeGone()
    pinInputAction.makeVisible()
    pinInputAction.text = action
    // Each call replaces the previous click handler.
    pinInputAction.setOnClickListener { clickListener() }
  }

  fun showError(errorMessage: String) {
    binding.pinInputInputField.showError(errorMessage)
    binding.pinInputEditText.showError()
  }

  fun startTimer(durationInMS: Long, delay: Long = 1000) {
    setPinInputTimerAccessibilityDelegate()

    hideAction()

    // The timer takes over the slot the action used, which is why hideAction runs first.
    binding.pinInputInputField.alignViewToInputCenter(pinInputTimer.root)
    pinInputTimer.root.makeVisible(true)

    timerDuration = durationInMS

    // Removes any earlier runnable so that calling startTimer again does not leave two countdowns
    // ticking.
    removeCallbacks(timerRunnable)
    timerRunnable = object : Runnable {
      override fun run() {
        // Each tick subtracts a fixed 1000 ms whatever delay is, clamped so it never goes below 0.
        timerDuration = (timerDuration - 1000).coerceAtLeast(0L)

        announceTimer(timerDuration)

        updateTimer()
        // Reposts first; at zero, the removeCallbacks below cancels this repost, so the ticks stop
        // after the completion callback. Example: 3000 ms with delay 1000 ticks to 2000, 1000,
        // then 0 and completes.
        postDelayed(timerRunnable, delay)

        if (timerDuration == 0L) {
          removeCallbacks(timerRunnable)
          timerCompletionListener()
        }
      }
    }

    // Draws the full duration right away, before the first tick arrives one delay later.
    updateTimer()
    postDelayed(timerRunnable, delay)
  }

  private fun getTimeDurationAccessibilityString(timeInSeconds: Long): String {
    // TimeDuration chooses which of the three callbacks to use; each fills a localized string with
    // the numbers it is given.
    return TimeDuration.fromSeconds(timeInSeconds).getString(object :
      TimeDuration.TimeDurationStrings {
      override fun getStringWithMinutesAndSeconds(minutes: Long, seconds: Long): String {
        return context.getString(R.string.accessibilityMinutesAndSecondsLeft, minutes, seconds)
      }

      override fun getStringWithMinutesOnly(minutes: Long): String {
        return context.getString(R.string.accessibilityMinutesLeft, minutes)
      }

      override fun getStringWithSecondsOnly(seconds: Long): String {
        return context.getString(R.string.accessibilitySecondsLeft, seconds)
      }
    })
  }

  private fun setPinInputTimerAccessibilityDelegate() {
    ViewCompat.setAccessibilityDelegate(
      pinInputTimer.root,
      object : AccessibilityDelegateCompat() {

        override fun onInitializeAccessibilityEvent(
          host: View,
          event: AccessibilityEvent
        ) {
          // On gaining accessibility focus, the description is refreshed to the current time and
          // periodic announcements are turned on; clearing focus turns them off.
          if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            setPinInputTimerContentDescription()
            isPinInputTimerAccessibilityFocused = true
          } else if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
            isPinInputTimerAccessibilityFocused = false
          }

          super.onInitializeAccessibilityEvent(host, event)
        }
      }
    )
  }

  private fun updateTimer() {
    pinInputTimer.pinInputTimerText.text = timerDuration.formatToTime()
  }

  fun hideAction() {
    pinInputAction.makeGone()
  }

  fun setCtaAccessibilityDescription(description: String) {
    pinInputAction.setAccessibilityDescription(description)
  }

  fun setLabel(label: String) {
    binding.pinInputInputField.setLabel(label)
  }

  fun setMaxLength(maxLength: Int) {
    // The digit count is handed to the edit text, which applies it.
    binding.pinInputEditText.digitsCount = maxLength
  }

  fun setText(text: String) {
    binding.pinInputEditText.setText(text)
  }
}
