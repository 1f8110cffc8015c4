// Stand-in for the Midtrans payment SDK (not served): base of its screens; keeps the progress message and copies text.
package com.midtrans.sdk.uikit.abstracts;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    /** Message of the progress shown while a request runs, or null when none is shown. */
    protected String progressMessage;

    /** Shows progress without a message. */
    public void W() {
        X("");
    }

    /** Shows progress with the given message. */
    public void X(String message) {
        progressMessage = message;
    }

    /** Hides the progress. */
    public void P() {
        progressMessage = null;
    }

    /** Puts text on the clipboard under the given label; true when it was copied. */
    public boolean Z(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        return true;
    }

    public boolean copyToClipboard(String label, String text) {
        return Z(label, text);
    }
}
