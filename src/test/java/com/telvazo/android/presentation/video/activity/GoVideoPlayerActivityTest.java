package com.telvazo.android.presentation.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastState;
import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.video.cast.ui.GoPlayExpandedControllerActivity;
import com.telvazo.android.presentation.video.fragment.GoVideoPlayerFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A play link (goplay://play/uid/{uid}) opens the player, which asks the play API, loads the title's
 * video from the video catalogue and plays it; a title the user may not watch goes back with the refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class GoVideoPlayerActivityTest {
    @Rule public final SignedIn signedIn = new SignedIn();

    private static GoVideoPlayerActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The manifest's filter takes the play links.
        assertEquals(GoVideoPlayerActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(GoVideoPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void playLinkPlaysTheTitle() throws InterruptedException {
        GoVideoPlayerActivity activity = open("goplay://play/uid/vod-1001");
        GoVideoPlayerFragment player = (GoVideoPlayerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.go_video_player_fragment);
        SignedIn.await(() -> player.videoView.isPlaying());
        assertEquals("6301001", player.videoView.getCurrentVideo().getId());
    }

    /** From the player: with the cast metadata that the home's continue watching hands on, a TV connected while playing takes the title: the player casts it and opens the cast controls in its place. */
    @Test
    public void connectingATvOpensTheCastControls() throws InterruptedException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("goplay://play/videoId/6301001"))
                .putExtra("EXTRA_VIDEO_UID", "vod-1001").putExtra("media_metadata_for_cast", new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE));
        GoVideoPlayerActivity activity = Robolectric.buildActivity(GoVideoPlayerActivity.class, link).setup().get();
        ShadowCastContext.tv = new ShadowCastContext.Tv(activity);
        try {
            // As the cast framework tells the player's controller once the user picks a TV.
            activity.castPlayerController.onCastStateChanged(CastState.CONNECTED);
            assertEquals(GoPlayExpandedControllerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
            // The controls start, their captions controller bound to the TV's session.
            Robolectric.buildActivity(GoPlayExpandedControllerActivity.class).setup();
        } finally {
            ShadowCastContext.tv = null;
        }
    }

    @Test
    public void unrentedTitleGoesBackWithTheRentalError() throws InterruptedException {
        GoVideoPlayerActivity activity = open("goplay://play/uid/vod-1002");
        SignedIn.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("GP_S225", ((GoVideoPlayerFragment.PlayError) GoPlay.pendingPlayError).getErrors().get(0).getCode());
    }
}
