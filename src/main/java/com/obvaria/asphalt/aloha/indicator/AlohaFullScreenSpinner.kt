/*
 * Lays a full-screen loading overlay with a Lottie spinner over an activity's content view, then
 * removes it. The overlay is inflated lazily, and that first use also records the content root it
 * joins. show tints the spinner, colours the card and adds the view, while hide removes it. Each
 * call posts a screen-reader announcement whose text the two setters can replace.
 */
package com.obvaria.asphalt.aloha.indicator

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.obvaria.asphalt.aloha.R
import com.obvaria.asphalt.aloha.theming.AlohaAttributeManager
import com.obvaria.asphalt.aloha.utils.ActivityThemeWrapper
import com.obvaria.asphalt.aloha.utils.alohaLayoutInflater
import com.obvaria.asphalt.aloha.utils.makeAnnouncement
import kotlin.LazyThreadSafetyMode.NONE
import com.airbnb.lottie.LottieAnimationView

class AlohaFullScreenSpinner(activity: Activity) {
  private var isLoading = false
  /**
   * Any first access, even show's default colour or hide, runs this and assigns activityRootView;
   * a theme wrapper is unwrapped to reach the real activity.
   */
  private val loaderView: View by lazy(NONE) {
    if (activity is ActivityThemeWrapper) {
      val rootView = activity.activity.findViewById<ViewGroup>(android.R.id.content)
      activityRootView = rootView
    } else {
      val rootView = activity.findViewById<ViewGroup>(android.R.id.content)
      activityRootView = rootView
    }

    // The root supplies only layout parameters here; show does the adding.
    alohaLayoutInflater(activity)
      .inflate(R.layout.asphalt_aloha_full_screen_spinner, activityRootView, false)
  }

  private lateinit var activityRootView: ViewGroup
  /**
   * Runs on every show, stripping the click action so screen readers do not offer the overlay as a
   * button.
   */
  private fun setAccessibilityOptions() {
    loaderView.contentDescription = showActionAccessibilityDescription

    ViewCompat.setAccessibilityDelegate(
      loaderView,
      object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
          host: View,
          info: AccessibilityNodeInfoCompat
        ) {
          super.onInitializeAccessibilityNodeInfo(host, info)
          info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
          info.isClickable = false
        }
      }
    )
  }

  /**
   * Call only while hidden, since a view that already has a parent cannot be added again.
   */
  fun show(
    @ColorInt color: Int = AlohaAttributeManager.getColorFromAttribute(
      loaderView.context,
      R.attr.fill_active_primary
    )
  ) {
    loaderView.context.makeAnnouncement(
      AlohaFullScreenSpinner::class.java,
      showActionAccessibilityDescription
    )

    val colorFilter = SimpleColorFilter(color)
    loaderView.apply {
      setAccessibilityOptions()
      // Plays frames 0 to 120; the KeyPath "**" below matches every layer.
      findViewById<LottieAnimationView>(R.id.lav_full_screen_spinner).setMinAndMaxFrame(0, 120)
      findViewById<LottieAnimationView>(R.id.lav_full_screen_spinner).addValueCallback(
        KeyPath("**"),
        LottieProperty.COLOR_FILTER,
        LottieValueCallback(colorFilter)
      )

      val spinnerCard = findViewById<ViewGroup>(R.id.v_loader_card)
      // The card background must be a GradientDrawable or this cast throws.
      val cardViewBackground = spinnerCard.background as GradientDrawable
      cardViewBackground.setColor(
        AlohaAttributeManager.getColorFromAttribute(
          context,
          R.attr.fill_background_primary
        )
      )

      // Half-transparent overlay behind the spinner card
      background.mutate().alpha = 128

      activityRootView.addView(loaderView)
      isLoading = true
    }
  }

  fun hide() {
    // Reading loaderView first sets activityRootView before removeView.
    loaderView.context.makeAnnouncement(
      AlohaFullScreenSpinner::class.java,
      hideActionAccessibilityDescription
    )

    activityRootView.removeView(loaderView)
    isLoading = false
  }

  fun isShown() = isLoading

  private var showActionAccessibilityDescription: String
  private var hideActionAccessibilityDescription: String

  /**
   * The setters below override these defaults for later calls.
   */
  init {
    showActionAccessibilityDescription =
      activity.resources.getString(R.string.accessibilityButtonLoadingText)
    hideActionAccessibilityDescription = activity.resources.getString(R.string.accessibilityLoadingDone)
  }

  fun setHideActionAccessibilityDescription(description: String) {
    hideActionAccessibilityDescription = description
  }

  fun setShowActionAccessibilityDescription(description: String) {
    showActionAccessibilityDescription = description
  }
}
