package app.support;

import android.view.View;

/**
 * Dismisses the given dialog on any click, whichever view was clicked.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final BottomSheetDialog2 dialog;

    public DialogDismissListener(BottomSheetDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
