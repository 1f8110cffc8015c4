/*
 * Hosts full-screen video playback and forwards picture-in-picture events to Brightcove's
 * PictureInPictureManager, so playback can continue in PiP when the user leaves the screen.
 * Leaving PiP sets a flag that changes what finish() does: instead of a plain finish, the task is
 * removed and HomeActivity2 is started as the root of a fresh task. Each time the window gains
 * focus, the immersive full-screen flags are applied again.
 */
package com.telvazo.android.presentation.video.activity;

import kotlin.jvm.internal.Intrinsics;

import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.brightcove.player.pictureinpicture.PictureInPictureManager;
import com.telvazo.android.R;
import com.telvazo.android.common.base.GoPlayBaseActivity;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.video.cast.controller.GoPlayCastPlayerController;

import javax.inject.Inject;

public final class GoVideoPlayerActivity extends GoPlayBaseActivity {
    @Inject
    public GoPlayCastPlayerController castPlayerController;

    // Set once picture-in-picture mode has been left; finishing then restarts the home task.
    public boolean restartHomeOnFinish;

    @Override
    public final void finish() {
        // makeRestartActivityTask clears any existing task for HomeActivity2 and starts it as that
        // task's root, so the user lands on home rather than on whatever sat below the player.
        if (this.restartHomeOnFinish) {
            finishAndRemoveTask();
            startActivity(Intent.makeRestartActivityTask(new ComponentName(this, HomeActivity2.class)));
            return;
        }
        super.finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_go_video_player);
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, configuration);
        // Only the exit transition sets the flag, and nothing here clears it, so once PiP has been
        // left every later finish goes through the restart path.
        if (!isInPictureInPictureMode) {
            this.restartHomeOnFinish = true;
        }
        PictureInPictureManager.getInstance().onPictureInPictureModeChanged(isInPictureInPictureMode, configuration);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        try {
            // PiP is only requested on devices that report the feature, and an
            // IllegalStateException from the manager is swallowed so that leaving the screen
            // cannot crash the player.
            if (getPackageManager().hasSystemFeature("android.software.picture_in_picture")) {
                PictureInPictureManager.getInstance().onUserLeaveHint();
            }
        } catch (IllegalStateException unused) {
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus changes nothing; the flags are set again on every focus gain, since they
        // may have been cleared while focus was elsewhere.
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            return;
        }
    }
}
