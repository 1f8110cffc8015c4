/*
 * Dialog button handler for the live stream screen. It dismisses the clicked dialog, then hides
 * the loader of the fragment's current bottom sheet when that sheet is a PrivyChallengeDialog.
 */
package app.support;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telvazo.live.legacy.features.livestream.LiveStreamFragment;

public final class LiveStreamDialogClickListener implements DialogInterface.OnClickListener {

    public final LiveStreamFragment fragment;

    public LiveStreamDialogClickListener(LiveStreamFragment liveStreamFragment) {
        this.fragment = liveStreamFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullExpressionValue(dialogInterface, "dialog");
        dialogInterface.dismiss();
        PrivyChallengeDialog privyChallengeDialog = null;
        BottomSheetDialog bottomSheetDialog = this.fragment.getBottomSheet();
        // instanceof is false for null, so a missing sheet or a sheet of any other type is left as
        // is.
        if (bottomSheetDialog instanceof PrivyChallengeDialog) {
            privyChallengeDialog = (PrivyChallengeDialog) bottomSheetDialog;
        }
        if (privyChallengeDialog != null) {
            privyChallengeDialog.hideLoader();
        }
    }
}
