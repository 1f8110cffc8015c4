/*
 * A cancelable dialog fragment that shows a dynamic media route controller dialog when compactMode
 * is set and a standard controller dialog otherwise. The chosen dialog is kept in dialog and cast
 * back to the matching type on configuration changes and on stop, so compactMode must not change
 * after onCreateDialog has run.
 */
package app.support;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.mediarouter.app.MediaRouteControllerDialog;
import androidx.mediarouter.app.MediaRouteDynamicControllerDialog;

public class MediaRouteDialogFragment extends BaseDialogFragment {

    public BottomSheetDialog2 dialog;

    public androidx.mediarouter.media.MediaRouteSelector selector;

    public boolean compactMode = false;


    public MediaRouteDialogFragment() {
        setCancelable(true);
    }

    /**
     * Passes configuration changes on to the dialog so it recomputes its layout, and does nothing
     * before the dialog exists.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        BottomSheetDialog2 bottomSheetDialog2 = dialog;
        if (bottomSheetDialog2 != null) {
            if (compactMode) ((MediaRouteDynamicControllerDialog) bottomSheetDialog2).updateLayout();
            else ((MediaRouteControllerDialog) bottomSheetDialog2).updateLayout();
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Only the dynamic dialog receives the selector; the standard dialog is created without
        // one.
        if (this.compactMode) {
            dialog = new MediaRouteDynamicControllerDialog(getContext());
            ((MediaRouteDynamicControllerDialog) dialog).setRouteSelector(this.selector);
        }else {
            dialog = new MediaRouteControllerDialog(getContext());
        }

        return this.dialog;
    }

    @Override
    public final void onStop() {
        // On stop, only the non-compact dialog gets clearGroupListAnimation(false).
        super.onStop();
        BottomSheetDialog2 bottomSheetDialog2 = this.dialog;
        if(bottomSheetDialog2 !=null){
            if (!compactMode) {
                MediaRouteControllerDialog b2 = (MediaRouteControllerDialog) this.dialog;
                b2.clearGroupListAnimation(false);
            }
        }
    }

}
