/*
 * Accepts one click and then ignores clicks for DELAY ms. The flag is shared by all instances, so
 * one click blocks every listener. Subclasses override doClick, whose base version throws.
 */
package com.obvaria.asphalt.aloha.utils

import android.os.Handler
import android.view.View

abstract class DebounceClickListener : View.OnClickListener {
  companion object {
    private var enabled = true
    private val ENABLE_AGAIN = Runnable { enabled = true }
    private val handler = Handler()

    val DELAY: Long = 500
  }

  override fun onClick(view: View) {
    if (enabled) {
      enabled = false
      handler.postDelayed(ENABLE_AGAIN, DELAY)
      doClick(view)
    }
  }

  open fun doClick(v: View) {
    throw NotImplementedError("not implemented")
  }
}
