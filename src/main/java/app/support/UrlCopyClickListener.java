/*
 * Link callback for a text view that copies the string it receives, labelled url, to the system
 * clipboard and confirms the copy with a toast.
 */
package app.support;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.widget.Toast;

import com.midtrans.sdk.uikit.R;
import com.midtrans.sdk.uikit.widgets.DefaultTextViewWithLink;

public final class UrlCopyClickListener implements me.saket.bettermovementmethod.a_2.b {
    public final DefaultTextViewWithLink textView;

    public UrlCopyClickListener(DefaultTextViewWithLink defaultTextViewWithLink) {
        this.textView = defaultTextViewWithLink;
    }

    @Override // me.saket.bettermovementmethod.a_2.b
    @TargetApi(11)
    public final void a(String str) {
        ((ClipboardManager) this.textView.getContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("url", str));
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.textView.getContext(), R.string.copied_to_clipboard, 0).show();
    }
}
