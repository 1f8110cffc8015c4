/*
 * Tests that a token saved by the identity service is migrated when home opens, and that a token
 * it can no longer renew signs the user out. Both tests write tokens straight into the prefs held
 * by the app's singleton, then drive the activities by hand. Each started activity's intent is
 * taken from the application's queue with getNextStartedActivity, which removes it from the queue.
 * The first test then calls the backend over HTTP with the stored token. The second reads the
 * sign-in screen's toast text.
 */
package com.telvazo.android.presentation.home.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import app.support.ApiHostOverride;
import app.support.SharedPrefsUtils;

import backend.AuthRoutes;
import backend.Backend;

import com.telvazo.android.GoPlay;
import com.telvazo.android.R;
import com.telvazo.android.auth.ui.AuthenticationActivity;
import com.telvazo.android.HostApplication;
import com.telvazo.android.SignedIn;
import com.telvazo.android.ShadowCastContext;
import com.telvazo.android.presentation.home.activity.HomeActivity2;
import com.telvazo.android.presentation.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A device that kept the identity service's token from before opens home; the refused profile fetch migrates it to the app's session, which the backend knows, and home starts again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class, shadows = {ShadowCastContext.class, ShadowCastContext.ShadowSessionManager.class})
public class AccessTokenMigrateTest {
    // Field initializers run in declaration order, so the rule object exists before the next line
    // reads its backend.
    @Rule
    public final SignedIn guest = new SignedIn(null);
    private final Backend backend = guest.backend;

    @Test
    public void unmigratedTokenIsMigratedOnStart() throws java.io.IOException {
        // Element 0 is stored as the access token and element 1 as the refresh token; the first is
        // compared again after the migration.
        String[] identity = backend.table(AuthRoutes.class).identitySession("c1001");
        SharedPrefsUtils prefs = GoPlay.instance.sharedPrefsUtils;
        prefs.putString("accessToken", identity[0]);
        prefs.putString("refreshToken", identity[1]);
        // False is the state the test expects the start-up path to flip to true.
        prefs.putBoolean("is_goplay_access_token", false);
        // Splash runs first so that home is opened with the intent splash itself built, not a bare
        // one.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the main looper first lets splash's queued start of home land in the
        // application's queue, which this call then pops.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity2 home = Robolectric.buildActivity(HomeActivity2.class, intent).setup().get();
        // A 10-second wall-clock deadline. Polling every 20 ms allows about 500 rounds, and the
        // loop fails with "timed out" instead of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (!home.isFinishing()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round runs any callbacks that background work has posted to the main looper;
            // without it home's finish would never be observed.
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        assertTrue(prefs.getBoolean("is_goplay_access_token", false));
        // A changed access token shows the stored identity token was replaced rather than only
        // re-flagged.
        assertNotEquals(identity[0], prefs.getString("accessToken"));
        Intent again;
        do {
            // Pops queued intents one by one, dropping any that are not for home, until a home
            // intent or null ends the loop; null then fails the next assertion.
            again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (again != null && !HomeActivity2.class.getName().equals(again.getComponent().getClassName()));
        assertNotNull(again);
        // The backend knows the stored token as the user's session of the app.
        okhttp3.Request profile = new okhttp3.Request.Builder().url(System.getProperty(ApiHostOverride.PROPERTY) + "acmestream/backend/v1/profile")
                .header("Goplay-Authorization", "Bearer " + prefs.getString("accessToken")).build();
        // A plain OkHttp call, outside the app's own client, proves the backend accepts the new
        // token by itself. Try-with-resources closes the response even when an assertion fails.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(profile).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("Rina Kartika"));
        }
    }

    /** A token the identity service no longer renews: home sends the user to sign-in, which tells why in its toast. */
    @Test
    public void unrenewableTokenSignsOutWithNotice() throws InterruptedException {
        // These tokens have no matching session, so any renewal of them is refused.
        SharedPrefsUtils prefs = GoPlay.instance.sharedPrefsUtils;
        prefs.putString("accessToken", "id.gone");
        prefs.putString("refreshToken", "idr.gone");
        // Home is built with no intent here, since splash is skipped.
        Robolectric.buildActivity(HomeActivity2.class).setup();
        // A one-element array lets the lambda keep the intent it found, as a lambda cannot assign
        // a local variable.
        Intent[] signIn = new Intent[1];
        // Every poll pops one intent, so intents for other screens are consumed until the sign-in
        // one appears.
        SignedIn.await(() -> (signIn[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && signIn[0].getComponent().getClassName().equals(AuthenticationActivity.class.getName()));
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class, signIn[0]).setup().get();
        // The toast's text is read from the sign-in screen, so the reason must travel to it in the
        // intent.
        assertEquals(activity.getString(R.string.updating_system_data_failed),
                ((TextView) activity.findViewById(R.id.tv_toast)).getText().toString());
    }
}
