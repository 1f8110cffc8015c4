/*
 * Dispatches a dialog button click to one of two static handlers chosen by kind. 0 forwards to the
 * captioning controller's b, and any other value goes to the device-auth dialog's x, with target
 * cast to the matching type.
 */
package app.support;

import android.content.DialogInterface;

import com.brightcove.player.controller.BrightcoveClosedCaptioningController;
import com.facebook.login.DeviceAuthDialog;

public final class ClickHandler5 implements DialogInterface.OnClickListener {

    /**
     * The target must have the type that this value selects, or the cast in onClick throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ClickHandler5(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (this.kind) {
            default: {
                DeviceAuthDialog.x((DeviceAuthDialog)this.target, dialog, which);
                return;
            }
            case 0: {
                BrightcoveClosedCaptioningController.b((BrightcoveClosedCaptioningController)this.target, dialog, which);
                return;
            }
        }
    }
}
