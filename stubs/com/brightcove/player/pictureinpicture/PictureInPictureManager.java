// Stand-in for the Brightcove player SDK (not served).
package com.brightcove.player.pictureinpicture;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.os.Build;

import com.brightcove.player.view.BaseVideoView;

/** Puts the registered activity into picture-in-picture when the user leaves it while a video plays. */
public final class PictureInPictureManager {
    private static final PictureInPictureManager INSTANCE = new PictureInPictureManager();

    private Activity activity;
    private BaseVideoView videoView;
    private boolean onUserLeaveEnabled;
    private boolean inPictureInPictureMode;

    private PictureInPictureManager() {
    }

    public static PictureInPictureManager getInstance() {
        return INSTANCE;
    }

    public void registerActivity(Activity activity, BaseVideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    public void unregisterActivity(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            this.videoView = null;
            inPictureInPictureMode = false;
        }
    }

    public void setOnUserLeaveEnabled(boolean enabled) {
        onUserLeaveEnabled = enabled;
    }

    public void onUserLeaveHint() {
        if (onUserLeaveEnabled && activity != null && videoView != null && videoView.isPlaying()
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        }
    }

    public void onPictureInPictureModeChanged(boolean inPictureInPictureMode, Configuration newConfig) {
        // This stub only records the flag; the SDK manager also emits picture-in-picture enter and
        // exit events on the registered video view's emitter.
        this.inPictureInPictureMode = inPictureInPictureMode;
    }

    public boolean isInPictureInPictureMode() {
        return inPictureInPictureMode;
    }
}
