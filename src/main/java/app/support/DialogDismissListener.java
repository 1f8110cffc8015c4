/*
 * Dismisses dialogs on click. As a dialog button listener it dismisses whichever dialog sent the
 * click. As a view listener it dismisses the BottomSheetDialog given to its constructor.
 */
package app.support;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

public final class DialogDismissListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogDismissListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int initialIndex = LiveStreamMessageActionsFragment.INITIAL_INDEX;
        // Acts on the dialogInterface argument rather than the stored dialog, so it works for any
        // dialog it is attached to.
        dialogInterface.dismiss();
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
