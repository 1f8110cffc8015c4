package app.support;

import android.content.Context;
import android.view.View;

import io.agora.rtc2.RtcConnection;

/**
 * Remote video tile keyed by streamId.
 */
public abstract class RtcVideoBase extends RemoteViewEpoxyModel {
    @Override
    public final View createSurfaceView(Context context) {
        ViewFinder viewFinder = this.extraData;
        if (viewFinder != null) {
            return viewFinder.getViewAt(this.streamId);
        }
        return null;
    }

    @Override
    public final void bindSpecific(ViewHolderState viewHolderState) {
        RtcConnection connection = AgoraChannelController.connection;
        // Binding always unmutes this stream's remote video.
        AgoraChannelController.muteRemoteVideo(this.streamId, false);
    }
}
