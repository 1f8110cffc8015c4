package app.support

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/**
 * The app's window insets helper (WindowInsetsCompat.getMaxInsets in WindowInsetsExt.kt hands on to
 * it). The library internals it was merged with stand in WindowInsetsUtilsLibraryCopies, out of the build.
 */
public class WindowInsetsUtils {
  public companion object {
    /**
     * Ignoring visibility keeps hidden bars reserving space. For each side the larger inset wins:
     * a top bar of 24 with a cutout of 80 gives 80.
     */
    @JvmStatic
    public fun getMaxInsets(windowInsets: WindowInsetsCompat): Insets {
      var insets: Insets = windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.systemBars())
      val displayCutoutInsets: Insets =
          windowInsets.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.displayCutout())
      LogHub.verbose("HEART_SPAWN = Display Insets : R = ${displayCutoutInsets.right} L = ${displayCutoutInsets.left} B = ${displayCutoutInsets.bottom} T = ${displayCutoutInsets.top}")
      LogHub.verbose("HEART_SPAWN = System Bar Insets : R = ${insets.right} L = ${insets.left} B = ${insets.bottom} T = ${insets.top}")
      insets = Insets.of(
          Math.max(insets.left, displayCutoutInsets.left),
          Math.max(insets.top, displayCutoutInsets.top),
          Math.max(insets.right, displayCutoutInsets.right),
          Math.max(insets.bottom, displayCutoutInsets.bottom)
      )
      return insets
    }
  }
}
