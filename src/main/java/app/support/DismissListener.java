/*
 * Runs when the player options dialog is dismissed. It invokes the optional callback, skipping it
 * when null, then clears the dismiss listener on the holder's dialog so that later dismisses of
 * that dialog do not reach this listener.
 */
package app.support;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {

    public final VoidCallback dismissCallback;
    public final PlayerOptionsDialog dialogHolder;

    public DismissListener(VoidCallback voidCallback, PlayerOptionsDialog playerOptionsDialog) {
        this.dismissCallback = voidCallback;
        this.dialogHolder = playerOptionsDialog;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        VoidCallback callback = this.dismissCallback;
        PlayerOptionsDialog playerOptionsDialog = this.dialogHolder;
        Intrinsics.checkNotNullParameter(playerOptionsDialog, "this$0");
        if (callback != null) {
            callback.invoke();
        }
        playerOptionsDialog.dialog.setOnDismissListener(null);
    }
}
