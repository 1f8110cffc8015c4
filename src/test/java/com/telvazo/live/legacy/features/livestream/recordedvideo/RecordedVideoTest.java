/*
 * Checks that a finished event's link ends in recorded playback. The link router activity runs
 * first, the host is built from the intent it starts, and the test waits for a Brightcove view in
 * the host's window to be playing the expected video.
 */
package com.telvazo.live.legacy.features.livestream.recordedvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.telvazo.android.HostApplication;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.common.deeplink.DeepLinkActivity;
import com.telvazo.live.legacy.features.swipe.SwipeHostActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A finished event's link opens its recording, which the live stream's recorded player plays from the video catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class RecordedVideoTest {
    @Rule public final SignedIn signedIn = new SignedIn();

    @Test
    public void finishedEventsLinkPlaysItsRecording() throws Exception {
        // A device has an id (the live client's device header reads it); Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1a2b3c4d5e6f70");
        // Robolectric does not launch the intent the router starts. It records it, and the next
        // line takes it from the application shadow.
        Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://media.example/live/e3"))).setup();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SwipeHostActivity host = Robolectric.buildActivity(SwipeHostActivity.class, opened).setup().get();
        // This is a one-element array because the lambda can only capture effectively final
        // locals, so it cannot assign the found view to a plain local.
        BrightcoveExoPlayerVideoView[] player = new BrightcoveExoPlayerVideoView[1];
        // The assignment inside the condition keeps the latest view found. Polling ends only when
        // that view exists and reports playing.
        SignedIn.await(() -> (player[0] = SignedIn.find(host.getWindow().getDecorView(), BrightcoveExoPlayerVideoView.class)) != null && player[0].isPlaying());
        assertTrue("the recording plays", player[0].isPlaying());
        assertEquals("bc-e3", player[0].getCurrentVideo().getId());
    }
}
