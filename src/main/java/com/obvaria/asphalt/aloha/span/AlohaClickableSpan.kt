/*
 * Clickable text span that runs the given callback when tapped and draws its text without an
 * underline.
 */
package com.obvaria.asphalt.aloha.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class AlohaClickableSpan(private val onClickSpan: () -> Unit) : ClickableSpan() {
  override fun onClick(widget: View) {
    onClickSpan.invoke()
  }

  override fun updateDrawState(ds: TextPaint) {
    ds.isUnderlineText = false
  }
}
