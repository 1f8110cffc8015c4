/*
 * Drives GoPlayVodActivity under Robolectric as a signed-in user. Each test builds the activity
 * with `start`, then polls with `SignedIn.await` until the player reaches the state under test
 * before asserting. One test checks the shown title and that stopping the activity leaves a
 * watched entry for the title under c1001 in the backend's `DetailsRoutes`. Another toggles the
 * control bar's play/pause button and follows the view model's `MediaPlayerState`. The last checks
 * that an empty id finishes the activity at once.
 */
package com.telvazo.android.presentation.vod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.vod.viewmodel.MediaPlayerState;

import backend.DetailsRoutes;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The second player, as the details page's play starts it (GoPlayVodActivity.createIntent with the
 * title's uid): it plays with the credentials the backend gives for the title. Leaving it posts the
 * watch progress (WatchMillisSyncPrepareWorker, then WatchMillisSyncWorker).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class GoPlayVodActivityTest {
    // Its backend is read after the player stops, to check the watch progress that was posted.
    @Rule public final SignedIn signedIn = new SignedIn();

    // Builds the activity from the intent that `IntentBuilder.createIntent` makes and runs it
    // through `setup`, so the player begins loading before any wait.
    private static ActivityController<GoPlayVodActivity> start(String videoId) {
        return Robolectric.buildActivity(GoPlayVodActivity.class,
                GoPlayVodActivity.IntentBuilder.createIntent(RuntimeEnvironment.getApplication(), videoId)).setup();
    }

    @Test
    public void playsTheTitleAndSyncsItsProgress() throws InterruptedException {
        ActivityController<GoPlayVodActivity> controller = start("vod-1001");
        GoPlayVodActivity player = controller.get();
        // Playback starts asynchronously, so `isPlaying` is polled before the title view is read.
        SignedIn.await(player::isPlaying);
        // The player's title, from the credentials the backend gave.
        assertEquals("Langit Senja", ((TextView) player.findViewById(R.id.video_title)).getText().toString());

        // Pausing and then stopping is what leads to the progress post. The post does not land at
        // once, so the backend is polled rather than read straight away.
        controller.pause().stop();
        DetailsRoutes backend = signedIn.backend.table(DetailsRoutes.class);
        // Polls until c1001's watched map has a key equal to the title id passed to `start`.
        SignedIn.await(() -> backend.watched("c1001").containsKey("vod-1001"));
        assertTrue(backend.watched("c1001").containsKey("vod-1001"));
    }

    /** The controls' play/pause button pauses the playing title, and a second tap plays it again. */
    @Test
    public void playPauseButtonPausesAndResumes() throws InterruptedException {
        GoPlayVodActivity player = start("vod-1001").get();
        SignedIn.await(player::isPlaying);
        // The lookup is scoped to `videoControlView`, so only the control bar's button is tapped.
        player.findViewById(R.id.videoControlView).findViewById(R.id.btn_play_pause).performClick();
        SignedIn.await(() -> player.getViewModel().getMediaPlayerState().getValue() == MediaPlayerState.PAUSED);
        assertEquals(MediaPlayerState.PAUSED, player.getViewModel().getMediaPlayerState().getValue());
        // The same button toggles: from PAUSED, the next tap is expected to bring the state back
        // to STARTED.
        player.findViewById(R.id.videoControlView).findViewById(R.id.btn_play_pause).performClick();
        SignedIn.await(() -> player.getViewModel().getMediaPlayerState().getValue() == MediaPlayerState.STARTED);
        assertEquals(MediaPlayerState.STARTED, player.getViewModel().getMediaPlayerState().getValue());
    }

    @Test
    public void emptyVideoIdClosesTheScreen() {
        // Nothing waits here: the activity must already be finishing when `setup` returns.
        Activity player = start("").get();
        assertTrue(player.isFinishing());
    }
}
