/*
 * Dialog click listener that dismisses the dialog for any button or item, whatever index was
 * clicked.
 */
package app.support;

import android.content.DialogInterface;

import com.telvazo.live.legacy.features.recordedevent.messaging.RecordedMessageActionsFragment;

public final class DismissOnClickListener
implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int newIndex) {
        int initialIndex = RecordedMessageActionsFragment.INITIAL_INDEX;
        dialogInterface.dismiss();
    }
}
