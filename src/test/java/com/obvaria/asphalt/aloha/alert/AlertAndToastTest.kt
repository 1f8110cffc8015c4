/*
 * Drives an AlohaAlert and the showToast helper in a Robolectric activity. It checks their text
 * and visibility before and after the main looper is advanced past their hide timing.
 */
package com.obvaria.asphalt.aloha.alert

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.obvaria.asphalt.R
import com.obvaria.asphalt.aloha.toast.ToastDuration
import com.obvaria.asphalt.aloha.toast.showToast
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Alerts and toasts appear when shown and leave the screen again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlertAndToastTest {
  /**
   * JUnit creates a new instance of the test class for each test, so each test gets a fresh
   * activity with AppTheme applied before creation.
   */
  private val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java)
    .apply { get().setTheme(com.telvazo.android.R.style.AppTheme) }.setup().get()

  @Test
  fun alertStartsHiddenShowsItsTextAndHidesAgain() {
    val alert = AlohaAlert(activity)
    activity.setContentView(alert)
    assertEquals(View.GONE, alert.visibility)
    alert.setText("No connection")
    var ctaClicks = 0
    alert.setCtaText("Retry")
    alert.setCtaClickListener { ctaClicks++ }
    alert.showAlert(false)
    assertEquals(View.VISIBLE, alert.visibility)
    assertEquals("No connection", alert.findViewById<TextView>(R.id.tv_text).text.toString())
    alert.findViewById<View>(R.id.tv_cta).performClick()
    assertEquals(1, ctaClicks)
    alert.hideAlert()
    // Hiding is not immediate: visibility turns GONE only after the main looper has run for a
    // second.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    assertEquals(View.GONE, alert.visibility)
  }

  @Test
  fun toastShowsTheMessageThenGoesAfterItsDuration() {
    // The toast is searched for under the activity's content frame, where showToast places it.
    val content = activity.findViewById<ViewGroup>(android.R.id.content)
    showToast(activity, ToastDuration.SHORT, "Saved")
    val toast = content.findViewById<View>(R.id.ll_toast_container)
    assertNotNull(toast)
    assertEquals("Saved", toast.findViewById<TextView>(R.id.tv_toast).text.toString())
    assertEquals(View.VISIBLE, toast.visibility)
    // Advancing one second past SHORT's duration also covers the hide that follows the timer.
    ShadowLooper.idleMainLooper(ToastDuration.SHORT.durationInMs + 1000, TimeUnit.MILLISECONDS)
    assertEquals(View.GONE, toast.visibility)
  }
}
