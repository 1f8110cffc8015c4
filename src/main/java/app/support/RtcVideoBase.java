/*
 * Remote video tile for a co-host, looked up by the remote user id. The surface view comes from
 * the co-host view provider, if one is set. Each bind unmutes that user's remote video.
 */
package app.support;

import android.content.Context;
import android.view.View;

import io.agora.rtc2.RtcConnection;

/**
 * Remote video tile keyed by remoteAgoraUserId.
 */
public abstract class RtcVideoBase extends BaseItemHolder {
    @Override
    public final View createSurfaceView(Context context) {
        ViewFinder viewFinder = this.coHostViewProvider;
        if (viewFinder != null) {
            // Without a provider there is no view, and null is returned.
            return viewFinder.getViewAt(this.remoteAgoraUserId);
        }
        return null;
    }

    @Override
    public final void bindSpecific(RemoteVideoBinding viewHolderState) {
        RtcConnection connection = AgoraChannelController.connection;
        // Passing false unmutes the remote user's video on every bind.
        AgoraChannelController.muteRemoteVideo(this.remoteAgoraUserId, false);
    }
}
