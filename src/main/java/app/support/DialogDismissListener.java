package app.support;

import android.content.DialogInterface;

import com.telvazo.live.legacy.features.livestream.messaging.LiveStreamMessageActionsFragment;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    /**
     * Dismisses the dialog whichever button was pressed; which is not used.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int initialIndex = LiveStreamMessageActionsFragment.INITIAL_INDEX;
        dialogInterface.dismiss();
    }
}
