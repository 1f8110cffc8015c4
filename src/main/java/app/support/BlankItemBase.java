/*
 * Supplies a freshly created video view as an item's surface and leaves item-specific binding
 * empty.
 */
package app.support;

import android.content.Context;
import android.view.View;

public abstract class BlankItemBase extends BaseItemHolder {
    @Override
    public final View createSurfaceView(Context context) {
        // Each call creates a new view and tags it with the boxed Integer 0.
        View createVideoView = AgoraChannelController.createVideoView(context, 0, true, true, true);
        createVideoView.setTag(0);
        return createVideoView;
    }

    @Override
    public final void bindSpecific(RemoteVideoBinding viewHolderState) {
    }
}
