package com.telvazo.android.presentation.goclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.telvazo.android.GoPlay;
import com.telvazo.android.HostApplication;
import com.telvazo.android.R;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.SignedIn;
import com.telvazo.android.presentation.goclub.activity.GoClubActivity;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** A free-tier member's first home start opens the GoClub welcome with the tier; once shown, it does not open again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class GoClubWelcomeTest {
    @Rule
    public final SignedIn signedIn = new SignedIn("c1003");

    /** Starts the app as a signed-in user does and waits up to `tries` times 5 s for home to start GoClub. */
    private Intent goClubStartedByHome(int tries) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildActivity(HomeActivity2.class, app.getNextStartedActivity()).setup();
        Intent[] found = new Intent[1];
        for (int i = 0; i < tries && found[0] == null; i++) SignedIn.await(() -> {
            for (Intent next = app.getNextStartedActivity(); next != null && found[0] == null; next = app.getNextStartedActivity()) {
                if (GoClubActivity.class.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void freeTierWelcomeShowsOnce() throws InterruptedException {
        Intent welcome = goClubStartedByHome(4);
        assertEquals("Gold", welcome.getStringExtra("Tier"));
        GoClubActivity activity = Robolectric.buildActivity(GoClubActivity.class, welcome).setup().get();
        TextView message = activity.findViewById(R.id.textMessage);
        assertEquals(activity.getString(R.string.goclub_greetings, "Gold"), message.getText().toString());
        assertTrue(GoPlay.instance.sharedPrefsUtils.getBoolean("IsGoClubSplashShown", false));
        // The next start of home after the profile loads again does not show it a second time.
        assertNull(goClubStartedByHome(1));
    }
}
