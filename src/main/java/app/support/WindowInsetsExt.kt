package app.support

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/** The larger of the system-bar and display-cutout insets on each side, shown or not. */
fun WindowInsetsCompat.getMaxInsets(): Insets = WindowInsetsUtils.getMaxInsets(this)
