/*
 * One-shot global layout listener that waits for the ReadMoreTextView to have a layout. It then
 * sets maxLength to the character offset where the trimmed text should end and refreshes the text.
 */
package app.support;

import android.view.ViewTreeObserver;

import com.telvazo.common.views.ReadMoreTextView;

public final class ReadMoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ReadMoreTextView textView;

    public ReadMoreLayoutListener(ReadMoreTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver viewTreeObserver = this.textView.getViewTreeObserver();
        // The listener removes itself first, so the layouts caused by updateText do not run it
        // again.
        viewTreeObserver.removeOnGlobalLayoutListener(this);
        ReadMoreTextView readMoreTextView = this.textView;
        readMoreTextView.getClass();
        try {
            int trimLines = readMoreTextView.trimLines;
            int lineEnd = -1;
            // When trimLines is 0 the cut falls at the end of the first line. When it is positive
            // and there are enough lines, the cut falls at the end of line trimLines. For example,
            // trimLines 3 with 5 lines gives getLineEnd(2). Otherwise maxLength becomes -1.
            if (trimLines == 0) {
                lineEnd = readMoreTextView.getLayout().getLineEnd(0);
            } else if (trimLines > 0 && readMoreTextView.getLineCount() >= readMoreTextView.trimLines) {
                lineEnd = readMoreTextView.getLayout().getLineEnd(readMoreTextView.trimLines - 1);
            }
            readMoreTextView.maxLength = lineEnd;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.textView.updateText();
    }
}
