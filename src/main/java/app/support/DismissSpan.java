/*
 * Makes a clickable text span that dismisses the recorded event bottom popup. It draws as bold
 * white text without an underline.
 */
package app.support;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telvazo.live.legacy.R;
import com.telvazo.live.legacy.features.recordedevent.header.RecordedEventDetailBottomPopup;

public final class DismissSpan extends ClickableSpan {
    public final RecordedEventDetailBottomPopup popup;

    public DismissSpan(RecordedEventDetailBottomPopup recordedEventDetailBottomPopup) {
        super();
        this.popup = recordedEventDetailBottomPopup;
    }

    @Override
    public final void onClick(View view) {
        // Rejects a null view before the popup is touched.
        Intrinsics.checkNotNullParameter(view, "p0");
        this.popup.dismiss();
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        // The superclass is called first so its default link styling is applied. The lines after
        // it then override underline and color.
        super.updateDrawState(textPaint);
        textPaint.setFakeBoldText(true);
        textPaint.setUnderlineText(false);
        textPaint.setColor(ContextCompat.getColor(this.popup.requireContext(), R.color.white));
    }
}
