/*
 * Dialog button listener that closes the dialog that reported the click, whichever button was
 * pressed.
 */
package app.support;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
