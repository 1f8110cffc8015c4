/*
 * Dialog button listener that closes the dialog and then leaves the live stream through the stored
 * fragment, whatever button index was pressed.
 */
package app.support;

import android.content.DialogInterface;

import com.telvazo.live.legacy.features.livestream.LiveStreamFragment;

public final class EndStreamClickListener implements DialogInterface.OnClickListener {
    public final LiveStreamFragment fragment;

    public EndStreamClickListener(LiveStreamFragment liveStreamFragment) {
        this.fragment = liveStreamFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dismiss runs first, so the dialog is already closed even if exitLiveStream throws.
        dialogInterface.dismiss();
        // exitLiveStream sends the leave event itself.
        this.fragment.exitLiveStream();
    }
}
