/*
 * Sets an editor's initial surrounding text, passing 0 as the offset so the text counts as
 * starting at the editor's content start.
 */
package app.support;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoHelper {
    public static void setInitialSurroundingText(EditorInfo info, CharSequence initialSurroundingText) {
        info.setInitialSurroundingSubText(initialSurroundingText, 0);
    }
}
