/*
 * Passes its window and view straight to SystemUiController and adds nothing else.
 */
package app.support;

import android.view.View;
import android.view.Window;

public class DialogWindowHelper extends SystemUiController {
    public DialogWindowHelper(Window window, View v) {
        super(window, v);
    }
}
