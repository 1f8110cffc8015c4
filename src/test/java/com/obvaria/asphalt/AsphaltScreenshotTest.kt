/*
 * Renders several of the library's input, selection and alert controls in one Robolectric activity
 * and writes the result to a PNG file. In native graphics mode the draw produces real pixels. The
 * test only checks that the PNG was written and is not tiny.
 */
package com.obvaria.asphalt

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.obvaria.asphalt.aloha.alert.AlohaAlert
import com.obvaria.asphalt.aloha.selectioncontrol.chips.AlohaChips
import com.obvaria.asphalt.aloha.selectioncontrol.chips.ChipData
import com.obvaria.asphalt.aloha.selectioncontrol.toggle.AlohaToggle
import com.obvaria.asphalt.aloha.stepper.AlohaStepper
import com.obvaria.asphalt.inputFields.AsphaltCurrencyInputView
import com.obvaria.asphalt.inputFields.AsphaltOtpInputView
import com.obvaria.asphalt.inputFields.AsphaltPhoneNumberInputView
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The README example: a few of the library's controls on one screen, saved as a PNG. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AsphaltScreenshotTest {
  @Test
  fun controlsOnAScreen() {
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    // The theme is set on the not-yet-created activity so that setup() runs its creation with
    // AppTheme, before any control reads theme attributes.
    controller.get().setTheme(com.telvazo.android.R.style.AppTheme)
    val activity = controller.setup().get()
    val screen = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 48, 48, 48) }
    activity.setContentView(screen)
    screen.addView(AsphaltPhoneNumberInputView(activity, null).apply { setTitle("Phone number"); setPhoneNumber("812-3456-789") })
    screen.addView(AsphaltOtpInputView(activity, null).apply { setOtp("12") })
    screen.addView(AsphaltCurrencyInputView(activity, null).apply { setText("150000") })
    screen.addView(AlohaStepper(activity).apply { setCustomRange(1, 5) })
    screen.addView(AlohaToggle(activity).apply { isChecked = true })
    screen.addView(AlohaChips(activity).apply {
      type = AlohaChips.Type.SINGLE_SELECTION
      setChipsData(listOf(ChipData("Movies", isSelected = true), ChipData("Series"), ChipData("Live")))
    })
    val alert = AlohaAlert(activity).apply { setText("Payment failed, try again") }
    screen.addView(alert)
    // An alert starts out GONE, so it is shown here in order to appear in the picture.
    alert.showAlert(false)

    // Runs a second's worth of work that the controls posted to the main looper before layout and
    // drawing.
    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
    // 1080 by 1920 pixels is the configured 360dp by 640dp screen at the xxhdpi factor of 3, so
    // the layout matches the qualifiers.
    screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    screen.layout(0, 0, 1080, 1920)
    // A new ARGB bitmap is transparent, so filling it with white gives the PNG an opaque
    // background.
    val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
    screen.draw(Canvas(bitmap))
    // The path is relative to the test's working directory, and mkdirs creates the screenshots
    // folder when it is missing.
    val out = File("target/screenshots/asphalt-controls.png").apply { parentFile.mkdirs() }
    // compress returns false when writing fails. PNG is lossless, so the quality of 100 has no
    // effect.
    out.outputStream().use { assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) }
    assertTrue(out.length() > 1000)
  }
}
