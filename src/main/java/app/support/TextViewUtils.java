/*
 * Sets a TextView's text only when the new text differs from the current one, so needless setText
 * calls are avoided. Spanned text is compared with equals, which takes spans into account. Other
 * text is compared character by character, so spans are ignored. For example, passing the String
 * "abc" over a styled "abc" keeps the old styling.
 */
package app.support;

import android.text.Spanned;
import android.widget.TextView;

public final class TextViewUtils {

    public static void setTextIfChanged(final TextView view,
                                        CharSequence text) {
        final CharSequence originalText = view.getText();
        // A null text over empty current text counts as no change.
        if (text == originalText || (text == null && originalText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned) {
            if (text.equals(originalText)) {
                return; // No change, no need to call setText
            }
        } else {
            boolean changed = true;
            // When exactly one side is null, changed stays true; a null text over "abc" therefore
            // clears the view.
            if ((text == null) == (originalText == null)) {
                if (text == null) {
                    changed = false;
                } else if (text.length() == originalText.length()) {
                    changed = false;
                    for (int i = 0; i < text.length(); i++) {
                        if (text.charAt(i) != originalText.charAt(i)) {
                            changed = true;
                            break;
                        }
                    }
                }
            }
            if (!changed) {
                return; // No change, no need to call setText
            }
        }
        view.setText(text);
    }
}
