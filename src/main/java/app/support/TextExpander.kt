package app.support

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Missing from the tree, written from its callers (the detail screen's episode rows and multiline
 * info row): once the text view is laid out, text longer than maxLines is cut at the end of that
 * line and ends with "... " and the label in labelColor; a tap on the label shows the whole text
 * and hands focus back through the listener. The text itself is drawn in textColor.
 */
object TextExpander {
    fun setupExpandableText(
        context: Context, textView: TextView, maxLines: Int, labelColor: Int, textColor: Int,
        label: String, viewMore: Boolean, listener: TextFocusHelper.OnClearFocusListener, underline: Boolean,
    ) {
        textView.setTextColor(textColor)
        textView.post {
            val layout = textView.layout
            if (!viewMore || layout == null || maxLines <= 0 || textView.lineCount <= maxLines) return@post
            val fullText = textView.text
            val end = (layout.getLineEnd(maxLines - 1) - label.length - 4).coerceAtLeast(0)
            val collapsed = SpannableStringBuilder(fullText.subSequence(0, end)).append("... ")
            val start = collapsed.length
            collapsed.append(label).setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    textView.text = fullText
                    listener.clearFocus()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = labelColor
                    ds.isUnderlineText = underline
                }
            }, start, collapsed.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = collapsed
        }
    }
}

/** The callback of [TextExpander]: the expanded text view gives up its focus. */
interface TextFocusHelper {
    fun interface OnClearFocusListener {
        fun clearFocus()
    }
}
