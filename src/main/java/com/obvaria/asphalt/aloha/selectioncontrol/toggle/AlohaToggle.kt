/*
 * A fixed-size on/off switch view that draws a sliding circular thumb over an AlohaToggleBg
 * background. A debounced click calls toggle, which goes through setChecked and setOn into
 * updateState. updateState pushes the state to the background, animates the thumb position cx and
 * notifies onToggleChangListener, but only once the view has a width. onSizeChanged snaps cx to
 * the current side, so a state set before layout still draws in the right place. The view reports
 * itself to accessibility as a Switch and speaks on/off text.
 */
package com.obvaria.asphalt.aloha.selectioncontrol.toggle

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Checkable
import android.widget.Switch
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.extensions.toPxFloat
import com.obvaria.asphalt.aloha.extensions.toPxInt
import com.obvaria.asphalt.aloha.haptics.AlohaHaptics
import com.obvaria.asphalt.aloha.motion.AlohaMotionInterpolator
import com.obvaria.asphalt.aloha.selectioncontrol.toggle.internal.AlohaToggleBg
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.DebounceClickListener
import com.obvaria.asphalt.aloha.utils.makeAnnouncement

class AlohaToggle @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet? = null,
  defStyleRes: Int = 0
) : View(context, attributeSet, defStyleRes), Checkable {

  /**
   * Receives the new state after each change made once the view has a width; it is not called for
   * the state read from attributes in init.
   */
  var onToggleChangListener: ((Boolean) -> Unit)? = null

  private val circleRadius: Float = 12f.toPxFloat(context)
  private val padding: Float = 2f.toPxFloat(context)
  /**
   * Thumb centre x; it starts at the off position, padding plus radius from the left edge.
   */
  private var cx = padding + circleRadius
  private var animator: Animator? = null
  private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    setShadowLayer(4f, 0f, 2f, Color.parseColor("#80000000"))
  }
  private val bgDrawable: AlohaToggleBg = AlohaToggleBg(context)
  private var isOn = false

  init {
    // super is used because this class's own setOnClickListener override throws.
    super.setOnClickListener(object : DebounceClickListener() {
      override fun doClick(view: View) {
          if (isEnabled) {
              toggle()
              AlohaHaptics.LIGHT_IMPACT.vibrate(context)
          }
      }
    })

    context.theme.obtainStyledAttributes(attributeSet, R.styleable.AlohaToggle, 0, 0)
        .apply {
          // Runs before layout, so width is 0 and updateState neither animates nor calls the
          // listener.
          setOn(getBoolean(R.styleable.AlohaToggle_isChecked, false))
          isEnabled = getBoolean(R.styleable.AlohaToggle_android_enabled, true)
        }
        .recycle()
    background = bgDrawable
    setAccessibilityOptions()
  }

  // The toggle always has a fixed size, regardless of the measure specs.
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    setMeasuredDimension(44f.toPxInt(context), 28f.toPxInt(context))
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // With a 44dp width, on places the centre at 44 - 2 - 12 = 30dp and off at 2 + 12 = 14dp
    // (converted to px).
    cx = if (isOn) width - padding - circleRadius else padding + circleRadius
  }

  override fun setChecked(checked: Boolean) {
      // The announcement below is made on every call, even when the state did not change.
      if (checked != isOn) setOn(checked)
    context.makeAnnouncement(
        AlohaToggle::class.java, if (isOn) resources.getString(R.string.accessibilityToggleOn) else resources.getString(R.string.accessibilityToggleOff)
    )
  }

  override fun isChecked() = isOn

  override fun toggle() {
      setChecked(!isOn)
  }

  private fun setOn(value: Boolean) {
    isOn = value
    updateState()
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    bgDrawable.isEnabled = enabled
    // The thumb color follows enabled state here, while the background colors change through
    // bgDrawable.isEnabled.
    circlePaint.color = if (enabled) AlohaAttributeManager.getColorFromAttribute(context, R.attr.icon_static_white)
    else AlohaAttributeManager.getColorFromAttribute(context, R.attr.fill_inactive_primary)
    invalidate()
  }

  override fun onDraw(canvas: Canvas) {
    canvas.drawCircle(cx, height / 2f, circleRadius, circlePaint)
  }

  override fun onDetachedFromWindow() {
    // Stops a running thumb animation so its update listener stops posting invalidations after
    // detach.
    if (animator?.isRunning == true) animator?.cancel()
    bgDrawable.viewDetached()
    super.onDetachedFromWindow()
  }

  override fun getAccessibilityClassName() = Switch::class.java.name

  override fun setOnClickListener(l: OnClickListener?) {
    // Any outside click listener is rejected; state changes are observed through
    // onToggleChangListener instead.
    throw IllegalAccessException("set onToggleChangeListener instead of onClickListener")
  }

  private fun updateState() {
    bgDrawable.isChecked = isOn
    // A width of 0 means no layout yet; cx is then left for onSizeChanged to place.
    if (width > 0) {
      animateStateChange()
        onToggleChangListener?.invoke(isOn)
    }
  }

  private fun animateStateChange() {
    // The animation starts from the current cx, so reversing mid-slide continues from where the
    // thumb is instead of jumping.
    val endCx = if (isOn) width - padding - circleRadius else padding + circleRadius
    animator?.cancel()
    animator = ValueAnimator.ofFloat(cx, endCx).apply {
      // 187 ms, the same duration as the background color animation.
      duration = 187
      interpolator = AlohaMotionInterpolator.LINEAR
      // Each frame stores the new x and schedules onDraw to paint the thumb there.
      addUpdateListener { cx = animatedValue as Float ; postInvalidate() }
    }
    animator?.start()
  }

  private fun setAccessibilityOptions() {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
      override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // Gives the click action a spoken label.
        info.addAction(
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                AccessibilityNodeInfoCompat.ACTION_CLICK,
                resources.getString(R.string.accessibilityToggle)
            )
        )
        info.isCheckable = true
        info.isChecked = isOn
      }

      override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
        super.onPopulateAccessibilityEvent(host, event)
        // Adds the current on/off text when the view gains accessibility focus or is clicked.
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED || event.eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
          val textChanges: String =
              if (isOn) resources.getString(R.string.accessibilityToggleOn) else resources.getString(R.string.accessibilityToggleOff)
          event.text.add(textChanges)
        }
      }
    })
  }
}
