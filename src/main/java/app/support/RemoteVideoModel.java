/*
 * Epoxy model that builds and rebinds the view for one remote video stream. createSurfaceView
 * returns null for an empty videoKey, attaches a plain TextureView through the RTC engine for keys
 * marked -360p or -240p, and otherwise asks ViewFactory for one; rebindIfChanged recreates the
 * surface only when the key or mirroring changed.
 */
package app.support;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

import io.agora.rtc2.RtcEngineEx;
import io.agora.rtc2.video.VideoCanvas;

public abstract class RemoteVideoModel extends BaseItemHolder {
    public String videoKey = "";
    public boolean mirrored = true;

    @Override
    public final View createSurfaceView(Context context) {
        LogHub.debug("remote video stats " + videoKey);
        boolean mimic = videoKey.length() > 0;
        View view;
        if (mimic) {
            // A case-sensitive substring match on the key decides which creation path is used.
            boolean lowRes = kotlin.text.StringsKt.contains(videoKey, "-360p", false) || kotlin.text.StringsKt.contains(videoKey, "-240p", false);
            if (!lowRes) {
                view = ViewFactory.createAgoraTextureView(
                    context, streamId, false, !mirrored, layoutMode > 1
                );
            } else {
                int uid = streamId;
                boolean notMirrored = !mirrored;
                boolean multiView = layoutMode > 1;
                // Canvas render mode depends on mirroring and on the layout.
                int renderMode = 1;
                // Mirrored gives 2; unmirrored gives 3 when layoutMode is at most 1 and stays 1
                // when layoutMode exceeds 1.
                if (notMirrored) {
                    if (!multiView) {
                        renderMode = 3;
                    }
                } else {
                    renderMode = 2;
                }
                view = new TextureView(context.getApplicationContext());
                LogHub.debug("setup remote video EX " + ViewFactory.connection);
                RtcEngineEx engine = RtcEngineHolder.getEngine();
                // Without an engine the unattached TextureView is still returned.
                if (engine != null) {
                    engine.setupRemoteVideoEx(new VideoCanvas(view, renderMode, ChannelConfig.channelIds[0], uid), ViewFactory.connection);
                }
            }
            view.setTag(streamId);
        } else {
            view = null;
        }
        return view;
    }

    @Override
    public final void rebindIfChanged(View view, EpoxyModel<?> oldModel) {
        RemoteVideoModel lhs = (oldModel instanceof RemoteVideoModel) ? (RemoteVideoModel) oldModel : null;
        RemoteVideoBinding holderState = RemoteVideoBinding.bind(view);
        // True when there is no previous RemoteVideoModel to compare against or mirroring flipped.
        boolean diff = lhs == null || lhs.mirrored != this.mirrored;
        // A change to an empty key is not treated as a key change and falls through to the
        // mirroring check.
        if (!NullChecks.areEqual(lhs != null ? lhs.videoKey : null, this.videoKey) && videoKey.length() > 0) {
            LogHub.debug("remote video stats change " + videoKey);
            rebindSurface(holderState);
        } else if (diff) {
            rebindSurface(holderState);
        } else {
            super.rebindIfChanged(view, oldModel);
        }
    }

    @Override
    public final void bindUnchecked(EpoxyModel model, Object view) {
        // The model passed in is treated as the previous model for the comparison.
        rebindIfChanged((View) view, model);
    }

    @Override
    public final void bindSpecific(RemoteVideoBinding holderState) {
    }
}
